/*
 * Runs after the temp-record post succeeds. It fills the view's CertificateInfo with the file's
 * hash, user, path and name, attaches a FileInfo that describes the file, stores the record
 * locally through RecordStore and then shows progress.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.db.RecordStore;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.entity.FileInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.view.contract.CertificateUploadView;

import java.io.File;

class CallRecordCertificateSubscriber extends BaseSubscriber<Object> {
    final RecordTmpHashSubscriber parent;
    final String hash;
    final File file;

    CallRecordCertificateSubscriber(RecordTmpHashSubscriber parent, String hash, File file) {
        this.parent = parent;
        this.hash = hash;
        this.file = file;
    }

    @Override
    public void onNext(Object record) {

        // The record payload is ignored. The fields below are set on the CertificateInfo the view
        // returns, and a stored user is assumed because getUser() is not null-checked.
        final CertificateInfo certificateInfo = ((CertificateUploadView) parent.presenter.getView())
                .getCertificateInfo();
        certificateInfo.setFile_hash(hash);
        certificateInfo.setUserId(UserManager.getInstance().getUser().getUser_id());
        // filePath keeps the path as given to RecordTmpHashSubscriber, while FileInfo below stores
        // the absolute path of the same file.
        certificateInfo.setFilePath(parent.filePath);
        certificateInfo.setFile_name(file.getName());

        FileInfo fileInfo = new FileInfo();
        fileInfo.setFilePath(file.getAbsolutePath());
        fileInfo.setFileHash(hash);
        // File.length() returns 0 for a file that does not exist, so a missing file is recorded
        // with length 0.
        fileInfo.setFileLength(file.length());
        fileInfo.setFileName(file.getName());
        fileInfo.setFileType(1L);
        fileInfo.setFileUploadOption(1L);
        certificateInfo.setFileInfo(fileInfo);

        // trans 8 matches the value RecordTmpHashSubscriber sent to the server. Saving comes
        // before showProgress, so progress appears only after RecordStore.save returns.
        certificateInfo.setCertificate_trans(8);
        // 保存数据
        RecordStore.save(certificateInfo);
        ((CertificateUploadView) parent.presenter.getView()).showProgress();
    }
}
