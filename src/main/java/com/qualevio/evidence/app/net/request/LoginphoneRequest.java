/*
 * Holds a phone number and its phone_code as Strings, with no validation or trimming.
 */
package com.qualevio.evidence.app.net.request;

public class LoginphoneRequest {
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
