package com.qualevio.evidence.app.net.request;

public class AppinfoRequest {
    /**
     * Which page is asked for. Sent through JsonUtils, which reads the getter.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
