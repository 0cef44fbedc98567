package com.qualevio.evidence.app.net.response;

public class InstructionsResponse {
    /**
     * address of the instructions page
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
