/*
 * Carries an access token, a loginName and a custId. Naming is mixed: access_token uses an
 * underscore while loginName and custId are camelCase, and each accessor follows its field's name.
 */
package com.qualevio.evidence.app.net.request;

public class SetLoginNameRequest  {
    private String access_token;
    private String loginName;
    private String custId;

    public String getAccess_token() {
        return access_token;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getCustId() {
        return custId;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }
}
