package com.qualevio.evidence.app.net.request;

/**
 * Used by both setPassword (old_passwd, new_passwd) and resetPassword (phone, passwd,
 * phone_code). Fields left unset are null and not sent.
 */
public class SetPwdRequest {
    private String phone;
    private String passwd;
    private String phone_code;
    private String old_passwd;
    private String new_passwd;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    public void setOld_passwd(String old_passwd) {
        this.old_passwd = old_passwd;
    }

    public void setNew_passwd(String new_passwd) {
        this.new_passwd = new_passwd;
    }
}
