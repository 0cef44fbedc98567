/*
 * Holds only a CertificationID String, which its setter stores unchanged and which is null until
 * set.
 */
package com.qualevio.evidence.app.net.request;

public class RequestFileRequest {

    private String CertificationID;

    public String getCertificationID() {
        return CertificationID;
    }

    public void setCertificationID(String certificationID) {
        CertificationID = certificationID;
    }
}
