/*
 * Extends BasePramasRequest with mobile, verifyCode and loginPassword Strings. The phone number is
 * called mobile here, while other requests in this package call it phone. All three fields are
 * stored unchanged and are null until set.
 */
package com.qualevio.evidence.app.net.request;

public class SetLoginPasswordAutoRequest extends BasePramasRequest {
    private String mobile;
    private String verifyCode;
    private String loginPassword;

    public String getMobile() {
        return mobile;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }
}
