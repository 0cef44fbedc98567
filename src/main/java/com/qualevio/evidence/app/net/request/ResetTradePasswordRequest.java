/*
 * Carries an access token, a trade password, a verify code and a customer id. All four are Strings
 * stored without checks.
 */
package com.qualevio.evidence.app.net.request;

public class ResetTradePasswordRequest {
    private String access_token;
    /**
     * The trade password is kept as plain text, like the same field in PaymentRequest; this class
     * neither hashes nor validates it.
     */
    private String tradePassword;
    private String verifyCode;
    private String custId;

    public String getAccess_token() {
        return access_token;
    }

    public String getTradePassword() {
        return tradePassword;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getCustId() {
        return custId;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setTradePassword(String tradePassword) {
        this.tradePassword = tradePassword;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }
}
