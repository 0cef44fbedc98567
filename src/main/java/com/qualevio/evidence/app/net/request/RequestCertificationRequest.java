/*
 * Wraps one CertificationID String, null until set; RequestFileRequest and RequestUploadRequest
 * have the same shape.
 */
package com.qualevio.evidence.app.net.request;

public class RequestCertificationRequest {

    private String CertificationID;

    public String getCertificationID() {
        return CertificationID;
    }

    public void setCertificationID(String certificationID) {
        CertificationID = certificationID;
    }
}
