/*
 * Holds a single CertificationID String. The setter stores it unchanged, and it is null until set.
 */
package com.qualevio.evidence.app.net.request;

public class RecordDetailRequest {
    private String CertificationID;

    public String getCertificationID() {
        return CertificationID;
    }

    public void setCertificationID(String certificationID) {
        CertificationID = certificationID;
    }
}
