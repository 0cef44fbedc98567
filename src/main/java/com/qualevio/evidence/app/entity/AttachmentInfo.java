/*
 * Serializable holder for one attachment's name, size, type, document type and storage path, all
 * kept as strings with plain getters and setters.
 */
package com.qualevio.evidence.app.entity;

import java.io.Serializable;

public class AttachmentInfo implements Serializable {
    private String attachmentName;
    /**
     * Size is a string, so no unit or numeric check applies; callers parse it if they need a
     * number.
     */
    private String attachmentSize;
    private String attachmentType;

    private String docType;
    /**
     * Stored exactly as set; nothing here checks that the path exists.
     */
    private String storagePath;

    public String getAttachmentName() {
        return attachmentName;
    }

    public String getAttachmentSize() {
        return attachmentSize;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public String getDocType() {
        return docType;
    }

    public String getStoragePath() {
        return storagePath;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public void setAttachmentSize(String attachmentSize) {
        this.attachmentSize = attachmentSize;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }
}
