/*
 * Has the same six identity fields as RealPersonRequest, but every one is a String, including
 * id_type and the two image ids. Moving values between the two classes therefore means converting
 * those three fields between String and long.
 */
package com.qualevio.evidence.app.net.request;

public class RealnameAuthenticationRequest {
    private String real_name;
    /**
     * Because id_type is a String, an unset value is null rather than 0, and nothing here checks
     * that it holds a number.
     */
    private String id_type;
    private String id_no;
    private String id_expire;
    private String id_front_id;
    private String id_back_id;

    public String getReal_name() {
        return real_name;
    }

    public String getId_type() {
        return id_type;
    }

    public String getId_no() {
        return id_no;
    }

    public String getId_expire() {
        return id_expire;
    }

    public String getId_front_id() {
        return id_front_id;
    }

    public String getId_back_id() {
        return id_back_id;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public void setId_expire(String id_expire) {
        this.id_expire = id_expire;
    }

    public void setId_front_id(String id_front_id) {
        this.id_front_id = id_front_id;
    }

    public void setId_back_id(String id_back_id) {
        this.id_back_id = id_back_id;
    }
}
