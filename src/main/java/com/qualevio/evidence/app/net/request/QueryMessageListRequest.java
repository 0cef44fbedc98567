/*
 * Has the same custId, start and length Strings as QueryHisSearchContionListRequest, but extends
 * BasePramasRequest, so it also carries whatever the base class holds. No parsing or range checks
 * happen here, and unset values are null.
 */
package com.qualevio.evidence.app.net.request;

public class QueryMessageListRequest extends BasePramasRequest{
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
