/*
 * Serializable record of one file: hash, length, name, path, type and upload option, plus an
 * auto-increment primary key and a save-state int for LiteOrm storage. Setters write straight to
 * the fields with no checks, so values such as the type code are whatever the caller passes, and
 * null strings are kept as null.
 */
package com.qualevio.evidence.app.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class FileInfo implements Serializable {
    private String FileHash;
    private long FileLength;
    private String FileName;
    private String filePath;
    /**
     * Type and upload option are raw long codes; no set of allowed values is enforced here.
     */
    private long FileType;
    private long FileUploadOption;

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int primary_id;
    /**
     * Defaults to 0 until setSaveStataus is called, unlike CertificateInfo's save_status, which
     * starts at -1.
     */
    private int saveStataus;

    public String getFileHash() {
        return FileHash;
    }

    public long getFileLength() {
        return FileLength;
    }

    public String getFileName() {
        return FileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileType() {
        return FileType;
    }

    public long getFileUploadOption() {
        return FileUploadOption;
    }

    public int getPrimary_id() {
        return primary_id;
    }

    public int getSaveStataus() {
        return saveStataus;
    }

    public void setFileHash(String fileHash) {
        FileHash = fileHash;
    }

    public void setFileLength(long fileLength) {
        FileLength = fileLength;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileType(long fileType) {
        FileType = fileType;
    }

    public void setFileUploadOption(long fileUploadOption) {
        FileUploadOption = fileUploadOption;
    }

    public void setPrimary_id(int primary_id) {
        this.primary_id = primary_id;
    }

    public void setSaveStataus(int saveStataus) {
        this.saveStataus = saveStataus;
    }
}
