/*
 * Write-only request pairing a name with the id field; both stay null until set.
 */
package com.qualevio.evidence.app.net.request;

public class CloudAuthRequest {
    private String name;
    /**
     * ID card number
     */
    private String id;

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
