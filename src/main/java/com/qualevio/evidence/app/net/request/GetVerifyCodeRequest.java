/*
 * Request to send a code to a phone. It extends BasePramasRequest with a captcha id, phone, type
 * and verify code.
 */
package com.qualevio.evidence.app.net.request;

// 手机发送验证码接口
public class GetVerifyCodeRequest extends BasePramasRequest{
    private String captcha_id;
    private String phone;

    /**
     * No allowed values for type are defined or checked in this class; if unset, it reads 0.
     */
    private int type;

    private String verify_code;


    public String getCaptcha_id() {
        return captcha_id;
    }

    public String getPhone() {
        return phone;
    }

    public int getType() {
        return type;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setCaptcha_id(String captcha_id) {
        this.captcha_id = captcha_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }
}
