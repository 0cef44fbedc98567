/*
 * Identity data for a person: real name, id type, id number, id expiry, and ids for the front and
 * back images. These are the same personal fields as in CompanyPersonRequest, without the phone
 * and license parts.
 */
package com.qualevio.evidence.app.net.request;

public class RealPersonRequest {
    private String real_name;
    /**
     * These primitive longs read 0 when unset. The String versions in
     * RealnameAuthenticationRequest read null instead.
     */
    private long id_type;
    private String id_no;
    private String id_expire;
    private long id_front_id;
    private long id_back_id;

    public String getReal_name() {
        return real_name;
    }

    public long getId_type() {
        return id_type;
    }

    public String getId_no() {
        return id_no;
    }

    public String getId_expire() {
        return id_expire;
    }

    public long getId_front_id() {
        return id_front_id;
    }

    public long getId_back_id() {
        return id_back_id;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setId_type(long id_type) {
        this.id_type = id_type;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public void setId_expire(String id_expire) {
        this.id_expire = id_expire;
    }

    public void setId_front_id(long id_front_id) {
        this.id_front_id = id_front_id;
    }

    public void setId_back_id(long id_back_id) {
        this.id_back_id = id_back_id;
    }
}
