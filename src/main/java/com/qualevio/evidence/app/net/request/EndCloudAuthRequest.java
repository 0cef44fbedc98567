/*
 * Pairs a request_id with a verify_token. Both are plain Strings, null until set and stored
 * unchanged by their setters.
 */
package com.qualevio.evidence.app.net.request;

public class EndCloudAuthRequest {
    private String request_id;

    private String verify_token;

    public String getRequest_id() {
        return request_id;
    }

    public String getVerify_token() {
        return verify_token;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setVerify_token(String verify_token) {
        this.verify_token = verify_token;
    }
}
