/*
 * Carries an access token and a customer id for an account lookup. Both are null until set and are
 * not validated.
 */
package com.qualevio.evidence.app.net.request;

// 查询账户信息
public class QueryAccountInfoRequest {
    private String access_token;
    private String custId;

    public String getAccess_token() {
        return access_token;
    }

    public String getCustId() {
        return custId;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }
}
