/*
 * Login input made of a user name, password, verify code and captcha id. All four are Strings
 * stored unchanged.
 */
package com.qualevio.evidence.app.net.request;

// 用户登录
public class LoginRequest {
    private String user_name;
    /**
     * The password is kept as plain text; this class does no hashing or trimming.
     */
    private String passwd;
    private String verify_code;
    /**
     * Unlike the three fields above, captcha_id has its accessors at the end of the class. It
     * stays null unless setCaptcha_id is called.
     */
    private String captcha_id;

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPasswd() {
        return passwd;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public String getCaptcha_id() {
        return captcha_id;
    }

    public void setCaptcha_id(String captcha_id) {
        this.captcha_id = captcha_id;
    }
}
