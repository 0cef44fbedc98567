/*
 * Holds a person's real-name verification data: name, document number, type and expiry, plus front
 * and back image URLs. It mirrors the identity part of RealOrgInfo but names the images id_front
 * and id_back, not id_front_url and id_back_url.
 */
package com.qualevio.evidence.app.entity;

public class RealPersonalInfo {
    // 真实姓名
    private String real_name;
    // 证件号码
    private String id_no;
    // 证件正面图片url
    private String id_front;
    // 证件反面图片url
    private String id_back;
    // 证件类型
    private long id_type;
    // 过期时间
    private String id_expire;

    public String getId_back() {
        return id_back;
    }

    public String getId_expire() {
        return id_expire;
    }

    public String getId_front() {
        return id_front;
    }

    public String getId_no() {
        return id_no;
    }

    /**
     * Returns the raw long type code; 0 until setId_type is called.
     */
    public long getId_type() {
        return id_type;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setId_back(String id_back) {
        this.id_back = id_back;
    }

    public void setId_expire(String id_expire) {
        this.id_expire = id_expire;
    }

    public void setId_front(String id_front) {
        this.id_front = id_front;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public void setId_type(long id_type) {
        this.id_type = id_type;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
}
