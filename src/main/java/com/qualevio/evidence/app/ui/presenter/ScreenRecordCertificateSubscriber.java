/*
 * Turns a successful recordTmpHash reply for a screen recording into a saved CertificateInfo with
 * a nested FileInfo, built from the owner's file and name and the carried hash, then calls onRetry
 * on the view. It mirrors the data-storage version but reads the operator id from getAuthResponse
 * and uses trans 9 and file type 0.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.util.db.RecordStore;
import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.entity.FileInfo;

class ScreenRecordCertificateSubscriber extends BaseSubscriber<Object> {
    final ScreenRecordHashSubscriber owner;
    final String fileHash;

    ScreenRecordCertificateSubscriber(ScreenRecordHashSubscriber owner, String fileHash) {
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
        certificateInfo.setCertificate_trans(9);
        // The operator id is copied only when the view holds an auth response.
        if (null != owner.presenter.getView().getAuthResponse()) {
            certificateInfo.setOperator_id(owner.presenter.getView().getAuthResponse().getOperator_id());
        }
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFilePath(owner.file.getAbsolutePath());
        fileInfo.setFileHash(fileHash);
        fileInfo.setFileLength(owner.file.length());
        fileInfo.setFileName(owner.file.getName());
        fileInfo.setFileType(0L);
        fileInfo.setFileUploadOption(1L);
        certificateInfo.setFileInfo(fileInfo);
        // Saving happens before onRetry, so the record exists by the time the view reacts.
        RecordStore.save(certificateInfo);
        owner.presenter.getView().onRetry();
    }
}
