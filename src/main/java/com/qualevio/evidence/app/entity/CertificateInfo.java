/*
 * Carries one certificate record: identity and status strings, timing strings, caller and called
 * parties, operator, file details held both as flat fields and as a nested FileInfo, and a
 * selection flag. The LiteOrm annotation gives it an auto-increment key, so a stored row gets
 * primary_id from the database on insert, while everything else is plain get/set state. Nothing
 * keeps duplicated data in step: setCertificate_trans is the only setter that writes two fields,
 * and the flat file fields are set apart from fileInfo. It is Serializable, so the nested FileInfo
 * must be too, and it is.
 */
package com.qualevio.evidence.app.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class CertificateInfo implements Serializable {

    /**
     * 主键，自增
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int primary_id;
    private String userId;
    private String cert_url;
    private String status;
    private String remark;
    /**
     * Starts at -1 rather than 0, so a record whose save state was never set can be told apart
     * from one set to 0.
     */
    private int save_status = -1;
    /**
     * Also starts at -1 until setSource is called.
     */
    private int source = -1;
    private String trx_id;
    /**
     * Written both by setTrans and, as a copy, by setCertificate_trans, so its value depends on
     * which of the two ran last.
     */
    private int trans;
    private String baoguanhanpath;
    private String record_time;
    private String save_time;
    private int saveStataus;
    private String called;
    private String caller;
    private String certificate_name;
    private int certificate_trans;
    private String certificate_type;
    /**
     * Nested file details; independent of file_hash, file_length, file_name and filePath below,
     * which must be set on their own.
     */
    private FileInfo fileInfo;
    private String file_hash;
    /**
     * Held as a long, so lengths past the int range fit, unlike the int fields around it.
     */
    private long file_length;
    private String file_name;
    private String operator;
    private int operator_id;
    private String certificate_id;
    private String mappingId;
    /**
     * Exposed as isChoose() and setChoose(), not getIsChoose; defaults to false.
     */
    private boolean isChoose;
    private String create_time;
    private String filePath;

    public String getBaoguanhanpath() {
        return baoguanhanpath;
    }

    public String getCalled() {
        return called;
    }

    public String getCaller() {
        return caller;
    }

    public String getCert_url() {
        return cert_url;
    }

    public String getCertificate_id() {
        return certificate_id;
    }

    public String getCertificate_name() {
        return certificate_name;
    }

    public int getCertificate_trans() {
        return certificate_trans;
    }

    public String getCertificate_type() {
        return certificate_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFile_hash() {
        return file_hash;
    }

    public long getFile_length() {
        return file_length;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getMappingId() {
        return mappingId;
    }

    public String getOperator() {
        return operator;
    }

    public int getOperator_id() {
        return operator_id;
    }

    public int getPrimary_id() {
        return primary_id;
    }

    public String getRecord_time() {
        return record_time;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Reads saveStataus, a separate field from save_status; it defaults to 0, not -1, and no
     * setter links the two.
     */
    public int getSaveStataus() {
        return saveStataus;
    }

    public int getSave_status() {
        return save_status;
    }

    public String getSave_time() {
        return save_time;
    }

    public int getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public int getTrans() {
        return trans;
    }

    public String getTrx_id() {
        return trx_id;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setBaoguanhanpath(String baoguanhanpath) {
        this.baoguanhanpath = baoguanhanpath;
    }

    public void setCalled(String called) {
        this.called = called;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public void setCert_url(String cert_url) {
        this.cert_url = cert_url;
    }

    public void setCertificate_id(String certificate_id) {
        this.certificate_id = certificate_id;
    }

    public void setCertificate_name(String certificate_name) {
        this.certificate_name = certificate_name;
    }

    /** The captures set the type here; the detail and look screens read it as trans, as the server sends both. */
    public void setCertificate_trans(int certificate_trans) {
        this.certificate_trans = certificate_trans;
        // Copies the value into trans as well: after setCertificate_trans(3) both getTrans and
        // getCertificate_trans return 3; a later setTrans(5) changes only trans, leaving
        // certificate_trans at 3.
        this.trans = certificate_trans;
    }

    public void setCertificate_type(String certificate_type) {
        this.certificate_type = certificate_type;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFileInfo(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFile_hash(String file_hash) {
        this.file_hash = file_hash;
    }

    public void setFile_length(long file_length) {
        this.file_length = file_length;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setMappingId(String mappingId) {
        this.mappingId = mappingId;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOperator_id(int operator_id) {
        this.operator_id = operator_id;
    }

    public void setPrimary_id(int primary_id) {
        this.primary_id = primary_id;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSaveStataus(int saveStataus) {
        this.saveStataus = saveStataus;
    }

    public void setSave_status(int save_status) {
        this.save_status = save_status;
    }

    public void setSave_time(String save_time) {
        this.save_time = save_time;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTrans(int trans) {
        // Writes trans alone; certificate_trans keeps whatever it held.
        this.trans = trans;
    }

    public void setTrx_id(String trx_id) {
        this.trx_id = trx_id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
