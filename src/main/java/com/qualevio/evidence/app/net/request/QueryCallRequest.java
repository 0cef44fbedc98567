/*
 * Holds one mapping_id String, which is null until setMapping_id stores it unchanged.
 */
package com.qualevio.evidence.app.net.request;

public class QueryCallRequest {
   private String mapping_id;

    public String getMapping_id() {
        return mapping_id;
    }

    public void setMapping_id(String mapping_id) {
        this.mapping_id = mapping_id;
    }
}
