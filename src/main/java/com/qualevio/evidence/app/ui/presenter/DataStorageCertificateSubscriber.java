/*
 * Turns a successful recordTmpHash reply into a local certificate record. It builds a
 * CertificateInfo with a nested FileInfo from the owner's file and name and the carried hash,
 * saves it through RecordStore, and only then calls onAuthCancel on the view. The reply payload is
 * never read, so every value comes from the owner or the constructor.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.util.db.RecordStore;
import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.entity.FileInfo;

class DataStorageCertificateSubscriber extends BaseSubscriber<Object> {
    final DataStorageHashSubscriber owner;
    /**
     * The hash is passed in because the reply carries none; it is the same string that was sent in
     * the request.
     */
    final String fileHash;

    DataStorageCertificateSubscriber(DataStorageHashSubscriber owner, String fileHash) {
        super();
        this.owner = owner;
        this.fileHash = fileHash;
    }

    @Override

    public void onNext(Object result) {
        CertificateInfo certificateInfo = new CertificateInfo();
        certificateInfo.setFile_hash(fileHash);
        certificateInfo.setUserId(UserManager.getInstance().getUser().getUser_id());
        certificateInfo.setFilePath(owner.file.getAbsolutePath());
        certificateInfo.setCertificate_name(owner.name);
        certificateInfo.setFile_name(owner.file.getName());
        // The operator id is set only when the view still holds an auth submit; otherwise the
        // setter is skipped.
        if (null != owner.presenter.getView().getAuthSubmit()) {
            certificateInfo.setOperator_id(owner.presenter.getView().getAuthSubmit().getOperator_id());
        }
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFilePath(owner.file.getAbsolutePath());
        fileInfo.setFileHash(fileHash);
        fileInfo.setFileLength(owner.file.length());
        fileInfo.setFileName(owner.file.getName());
        fileInfo.setFileType(4L);
        fileInfo.setFileUploadOption(1L);
        certificateInfo.setFileInfo(fileInfo);
        // Trans 13 matches the trans sent in DataStorageHashSubscriber's request.
        certificateInfo.setCertificate_trans(13);
        RecordStore.save(certificateInfo);
        owner.presenter.getView().onAuthCancel();
    }
}
