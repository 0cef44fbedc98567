/*
 * After the server accepts a temporary-hash record, stores a local CertificateInfo and its
 * FileInfo for the hashed file. The file, name and presenter come from the FileHashSubscriber that
 * created this subscriber. No certificate id is set here, which is the condition the certificate
 * list uses to show local records.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.db.RecordStore;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.entity.FileInfo;
import com.qualevio.evidence.app.manager.UserManager;

class CertificateSaveSubscriber extends BaseSubscriber<Object> {
    final FileHashSubscriber subscriber;
    final String fileHash;

    CertificateSaveSubscriber(FileHashSubscriber subscriber, String fileHash) {
        this.subscriber = subscriber;
        this.fileHash = fileHash;
    }

    @Override
    public void onNext(Object obj) {
        CertificateInfo info = new CertificateInfo();
        info.setFile_hash(fileHash);
        info.setUserId(UserManager.getInstance().getUser().getUser_id());
        info.setFilePath(subscriber.file.getAbsolutePath());
        info.setCertificate_name(subscriber.name);
        info.setFile_name(subscriber.file.getName());
        // The operator id is copied only when the view has an auth status; otherwise it stays
        // unset.
        if (subscriber.presenter.getView().getAuthStatus() != null) {
            info.setOperator_id(subscriber.presenter.getView().getAuthStatus().getOperator_id());
        }
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFilePath(subscriber.file.getAbsolutePath());
        fileInfo.setFileHash(fileHash);
        fileInfo.setFileLength(subscriber.file.length());
        fileInfo.setFileName(subscriber.file.getName());
        fileInfo.setFileType(0L);
        fileInfo.setFileUploadOption(1L);
        info.setFileInfo(fileInfo);
        // Trans 12 matches the trans that FileHashSubscriber sends in its hash request, and the
        // list's type filter compares against it.
        info.setCertificate_trans(12);
        RecordStore.save(info);
        // This runs only after RecordStore.save, so the view's onAuthFailed sees the record
        // already stored.
        subscriber.presenter.getView().onAuthFailed();
    }
}
