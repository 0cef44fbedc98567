/*
 * Holds a customer id plus start and length for a list query. Unlike the long values in
 * ConsumeListRequest, start and length here are Strings, so no numeric checks apply and unset
 * values are null.
 */
package com.qualevio.evidence.app.net.request;

public class QueryHisSearchContionListRequest {
    private String custId;
    private String start;
    private String length;

    public String getCustId() {
        return custId;
    }

    public String getStart() {
        return start;
    }

    public String getLength() {
        return length;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setLength(String length) {
        this.length = length;
    }
}
