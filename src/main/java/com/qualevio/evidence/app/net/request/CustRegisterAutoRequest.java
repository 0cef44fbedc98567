/*
 * Registration input built on BasePramasRequest. It adds a user name, password, phone, phone code,
 * verify code and captcha id to whatever the base class carries. Every field is a String stored as
 * given, so nulls and blanks pass through unchanged to whoever reads them.
 */
package com.qualevio.evidence.app.net.request;

// 手机号码注册接口
public class CustRegisterAutoRequest extends BasePramasRequest{
    private String user_name;
    private String verify_code;
    /**
     * The password is held as plain text in memory; nothing here hashes or masks it.
     */
    private String passwd;
    private String phone;
    private String phone_code;
    private String captcha_id;

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public String getPasswd() {
        return passwd;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhone_code() {
        return phone_code;
    }

    public String getCaptcha_id() {
        return captcha_id;
    }

    public void setCaptcha_id(String captcha_id) {
        this.captcha_id = captcha_id;
    }
}
