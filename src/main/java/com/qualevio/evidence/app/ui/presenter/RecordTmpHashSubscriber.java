/*
 * Takes the file hash from an rx stream, posts a temp record for it with wrapCallback and adds the
 * subscription to the presenter's subscriptions.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.net.request.RecordTmpHashRequest;

import java.io.File;

import rx.Subscriber;

/**
 * Receives the file hash, then posts a temp record. On success, CallRecordCertificateSubscriber saves
 * the certificate.
 */
class RecordTmpHashSubscriber extends Subscriber<String> {
    final EvidenceFileUploadPersenter presenter;
    final String filePath;
    final UserInfo userInfo;

    RecordTmpHashSubscriber(EvidenceFileUploadPersenter persenter, String filePath, UserInfo userInfo) {
        this.presenter = persenter;
        this.filePath = filePath;
        this.userInfo = userInfo;
    }

    @Override
    public void onNext(String hash) {

        RecordTmpHashRequest request = new RecordTmpHashRequest();
        request.setFile_hash(hash);
        // Only the file name, not the path, is sent. The certificate name and mapping id come from
        // the view's current CertificateInfo.
        request.setName(presenter.getView().getCertificateInfo().getCertificate_name());
        File file = new File(filePath);
        request.setFile_name(file.getName());
        // trans 8 matches the certificate_trans that CallRecordCertificateSubscriber stores
        // locally.
        request.setTrans(8);
        request.setMapping_id(presenter.getView().getCertificateInfo().getMappingId());

        presenter.subscriptions.add(presenter.model.recordTmpHash(userInfo.getApi_token(), request)
                .subscribe(presenter.wrapCallback(new CallRecordCertificateSubscriber(this, hash, file))));
    }

    /**
     * onCompleted and onError both hide the loading indicator. They follow only the hash stream
     * and do not wait for the request started in onNext.
     */
    @Override
    public void onCompleted() {
        presenter.getView().hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().hideLoading();
    }
}
