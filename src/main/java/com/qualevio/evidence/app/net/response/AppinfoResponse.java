package com.qualevio.evidence.app.net.response;

public class AppinfoResponse {
    /**
     * address of the page asked for
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
