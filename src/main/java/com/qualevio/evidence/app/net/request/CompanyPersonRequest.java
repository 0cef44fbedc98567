/*
 * Collects a person's identity data: real name, id type, id number, expiry, and the ids of the
 * front and back images. It also holds a phone number and organization license data: type, name,
 * number, expiry and image id. It is a plain bean: each setter stores its argument unchanged, each
 * getter returns it, and nothing checks one field against another.
 */
package com.qualevio.evidence.app.net.request;

public class CompanyPersonRequest {
    private String real_name;

    /**
     * Codes and ids are primitive longs, so a field that is never set reads 0 rather than null,
     * and readers cannot tell an unset field from an explicit 0.
     */
    private long id_type;

    private String id_no;

    /**
     * Expiry dates are free-form Strings, and no date format is parsed or enforced here.
     */
    private String id_expire;

    /**
     * Only a long id is kept here; the image itself is not part of this object.
     */
    private long id_front_id;

    private long id_back_id;

    private String phone;

    private long license_type;

    private String organization_name;

    private String license_no;

    private String license_expire;

    private long license_image_id;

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

    public String getPhone() {
        return phone;
    }

    public long getLicense_type() {
        return license_type;
    }

    public String getOrganization_name() {
        return organization_name;
    }

    public String getLicense_no() {
        return license_no;
    }

    public String getLicense_expire() {
        return license_expire;
    }

    public long getLicense_image_id() {
        return license_image_id;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLicense_type(long license_type) {
        this.license_type = license_type;
    }

    public void setOrganization_name(String organization_name) {
        this.organization_name = organization_name;
    }

    public void setLicense_no(String license_no) {
        this.license_no = license_no;
    }

    public void setLicense_expire(String license_expire) {
        this.license_expire = license_expire;
    }

    public void setLicense_image_id(long license_image_id) {
        this.license_image_id = license_image_id;
    }
}
