/*
 * Holds a custId and a storagePath String. The path is kept only as text, and nothing here checks
 * that it points anywhere.
 */
package com.qualevio.evidence.app.net.request;

public class SetPortraitPathRequest {

      private String custId;

      private String storagePath;

    public String getCustId() {
        return custId;
    }

    public String getStoragePath() {
        return storagePath;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }
}
