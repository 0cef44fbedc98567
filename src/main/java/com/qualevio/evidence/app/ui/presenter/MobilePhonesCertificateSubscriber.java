/*
 * Once the temporary hash request succeeds, shows a saved toast and builds a certificate record
 * with file details. The data comes from the owning hash subscriber's file and name and from the
 * hash given here. The record is saved to RecordStore, then the view is notified through
 * onAuthTimeout.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.common.lib.util.db.RecordStore;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.entity.FileInfo;

class MobilePhonesCertificateSubscriber extends BaseSubscriber<Object> {
    final MobilePhonesHashSubscriber owner;
    final String tmpHash;

    MobilePhonesCertificateSubscriber(MobilePhonesHashSubscriber owner, String tmpHash) {
        this.owner = owner;
        this.tmpHash = tmpHash;
    }

    @Override
    public void onNext(Object result) {
        ToastUtils.getInstance().show(R.string.evidence_mannage_file_save_success);
        CertificateInfo certificateInfo = new CertificateInfo();
        certificateInfo.setFile_hash(this.tmpHash);
        // The user id comes from UserManager's current user, not from the user held by the owner.
        certificateInfo.setUserId(UserManager.getInstance().getUser().getUser_id());
        certificateInfo.setFilePath(this.owner.file.getAbsolutePath());
        certificateInfo.setCertificate_name(this.owner.name);
        certificateInfo.setFile_name(this.owner.file.getName());
        // Without an auth retry on the view, the operator id stays unset.
        if (this.owner.presenter.getView().getAuthRetry() != null) {
            certificateInfo.setOperator_id(this.owner.presenter.getView().getAuthRetry().getOperator_id());
        }

        FileInfo fileInfo = new FileInfo();
        fileInfo.setFilePath(this.owner.file.getAbsolutePath());
        fileInfo.setFileHash(this.tmpHash);
        fileInfo.setFileLength(this.owner.file.length());
        fileInfo.setFileName(this.owner.file.getName());
        // File type 3 and upload option 1 are fixed for every record built here.
        fileInfo.setFileType(3L);
        fileInfo.setFileUploadOption(1L);
        certificateInfo.setFileInfo(fileInfo);
        // Trans 11 matches the value the owning hash subscriber sent with its request.
        certificateInfo.setCertificate_trans(11);
        RecordStore.save(certificateInfo);
        this.owner.presenter.getView().onAuthTimeout();
    }
}
