/*
 * Carries a phone number and its phone_code. Both are null until set and are stored exactly as
 * given, with no checks.
 */
package com.qualevio.evidence.app.net.request;

public class BindPhoneRequest {
    private String phone;
    private String phone_code;

    public String getPhone() {
        return phone;
    }

    public String getPhone_code() {
        return phone_code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }
}
