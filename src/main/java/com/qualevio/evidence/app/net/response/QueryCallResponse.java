package com.qualevio.evidence.app.net.response;

public class QueryCallResponse {
    /**
     * "0" means success
     */
    private String result;
    private String mappingId;
    /**
     * download address of the call recording, empty until one exists
     */
    private String url;

    public String getResult() {
        return result;
    }

    public String getMappingId() {
        return mappingId;
    }

    public String getUrl() {
        return url;
    }
}
