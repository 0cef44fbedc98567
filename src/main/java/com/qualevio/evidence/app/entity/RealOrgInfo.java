/*
 * Holds an organization's real-name verification data: the person's name, phone and identity
 * document (number, type, both image URLs, expiry) and the business license (type, number, expiry,
 * organization name, image URL). Every accessor reads or writes its own field with no checks or
 * conversion, and the class is not Serializable, unlike UserInfo.
 */
package com.qualevio.evidence.app.entity;

public class RealOrgInfo {
    // 真实姓名
    private String real_name;
    // 证件号码
    private String id_no;
    // 证件类型
    private long id_type;
    // 手机号码
    private String phone;
    // 证件正面照
    private String id_front_url;
    // 证件反面照
    private String id_back_url;
    // 证件过期时间
    private String id_expire;
    //执照类型
    private long license_type;
    //执照号码
    private String license_no;
    //执照到期日期
    private String license_expire;
    //企业名称
    private String organization_name;
    //营业执照照片
    private String license_image_url;

    public String getId_back_url() {
        return id_back_url;
    }

    /**
     * Expiry dates are plain strings; no format is parsed or checked, so the value comes back
     * exactly as set.
     */
    public String getId_expire() {
        return id_expire;
    }

    public String getId_front_url() {
        return id_front_url;
    }

    public String getId_no() {
        return id_no;
    }

    /**
     * Returns the raw long code for the document type; 0 until set.
     */
    public long getId_type() {
        return id_type;
    }

    public String getLicense_expire() {
        return license_expire;
    }

    public String getLicense_image_url() {
        return license_image_url;
    }

    public String getLicense_no() {
        return license_no;
    }

    /**
     * Likewise a raw long code for the license type, 0 by default.
     */
    public long getLicense_type() {
        return license_type;
    }

    /**
     * Independent of real_name, which holds the person's name; neither setter touches the other
     * field.
     */
    public String getOrganization_name() {
        return organization_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setId_back_url(String id_back_url) {
        this.id_back_url = id_back_url;
    }

    public void setId_expire(String id_expire) {
        this.id_expire = id_expire;
    }

    public void setId_front_url(String id_front_url) {
        this.id_front_url = id_front_url;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public void setId_type(long id_type) {
        this.id_type = id_type;
    }

    public void setLicense_expire(String license_expire) {
        this.license_expire = license_expire;
    }

    public void setLicense_image_url(String license_image_url) {
        this.license_image_url = license_image_url;
    }

    public void setLicense_no(String license_no) {
        this.license_no = license_no;
    }

    public void setLicense_type(long license_type) {
        this.license_type = license_type;
    }

    public void setOrganization_name(String organization_name) {
        this.organization_name = organization_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
}
