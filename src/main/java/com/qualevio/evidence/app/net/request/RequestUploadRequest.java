/*
 * Single-field holder for a CertificationID String. There is no validation, and the value is null
 * until set.
 */
package com.qualevio.evidence.app.net.request;

public class RequestUploadRequest {
    private String CertificationID;

    public String getCertificationID() {
        return CertificationID;
    }

    public void setCertificationID(String certificationID) {
        CertificationID = certificationID;
    }
}
