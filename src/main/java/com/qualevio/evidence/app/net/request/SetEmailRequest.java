/*
 * Pairs an email address with its email_code. Both are null until set, and neither format is
 * checked.
 */
package com.qualevio.evidence.app.net.request;

public class SetEmailRequest {
    private String email;
    private String email_code;

    public String getEmail() {
        return email;
    }

    public String getEmail_code() {
        return email_code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmail_code(String email_code) {
        this.email_code = email_code;
    }
}
