/*
 * Turns an accepted temporary hash into a stored certificate. The owning
 * LiveRecordingHashSubscriber supplies the file, name and view; RecordStore saves the record; and
 * the view's onAuthRefresh is called last.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.db.RecordStore;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.entity.FileInfo;

/**
 * Builds and publishes the certificate record of a live recording once its hash was accepted.
 */
class RecordCertificateSubscriber extends BaseSubscriber<Object> {
    final LiveRecordingHashSubscriber owner;
    final String tmpHash;

    RecordCertificateSubscriber(LiveRecordingHashSubscriber owner, String tmpHash) {
        this.owner = owner;
        this.tmpHash = tmpHash;
    }

    @Override
    public void onNext(Object result) {
        CertificateInfo certificateInfo = new CertificateInfo();
        certificateInfo.setFile_hash(this.tmpHash);
        // The user id comes from UserManager's current user rather than from the owner's user
        // field.
        certificateInfo.setUserId(UserManager.getInstance().getUser().getUser_id());
        certificateInfo.setFilePath(this.owner.file.getAbsolutePath());
        certificateInfo.setCertificate_name(this.owner.name);
        certificateInfo.setFile_name(this.owner.file.getName());
        // The operator id is set only when the view still has an auth result.
        if (this.owner.presenter.getView().getAuthResult() != null) {
            certificateInfo.setOperator_id(this.owner.presenter.getView().getAuthResult().getOperator_id());
        }

        FileInfo fileInfo = new FileInfo();
        fileInfo.setFilePath(this.owner.file.getAbsolutePath());
        fileInfo.setFileHash(this.tmpHash);
        fileInfo.setFileLength(this.owner.file.length());
        fileInfo.setFileName(this.owner.file.getName());
        // File type 1 and upload option 1 are constant here. Certificate_trans 10 below matches
        // the trans the owner sent.
        fileInfo.setFileType(1L);
        fileInfo.setFileUploadOption(1L);
        certificateInfo.setFileInfo(fileInfo);
        certificateInfo.setCertificate_trans(10);
        RecordStore.save(certificateInfo);
        this.owner.presenter.getView().onAuthRefresh();
    }
}
