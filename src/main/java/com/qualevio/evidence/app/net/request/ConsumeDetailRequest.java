package com.qualevio.evidence.app.net.request;

public class ConsumeDetailRequest {
    /**
     * id of the consume record
     */
    private long id;

    public void setId(long id) {
        this.id = id;
    }
}
