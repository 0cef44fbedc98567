/*
 * Adds start and length to BasePramasRequest. Both are Strings, so nothing here checks that they
 * are numeric or within a range.
 */
package com.qualevio.evidence.app.net.request;

public class QueryAllAffichesAutoRequest extends BasePramasRequest{
    private String start;
    private String length;

    public String getStart() {
        return start;
    }

    public String getLength() {
        return length;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setLength(String length) {
        this.length = length;
    }
}
