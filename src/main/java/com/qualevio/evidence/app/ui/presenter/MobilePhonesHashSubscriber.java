/*
 * Receives the hash of the given file and posts it as a temporary hash request, then chains a
 * MobilePhonesCertificateSubscriber that saves the certificate once the request succeeds. Loading
 * is hidden on completion or error of the hash stream. The fields set at construction are read
 * back by that chained subscriber.
 */
package com.qualevio.evidence.app.ui.presenter;

import rx.Subscriber;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.net.request.RecordTmpHashRequest;

import java.io.File;

class MobilePhonesHashSubscriber extends Subscriber<String> {
    final File file;
    final String name;
    final MobilePhonesResultPersenter presenter;
    final UserInfo userInfo;

    MobilePhonesHashSubscriber(MobilePhonesResultPersenter presenter, String name, File file, UserInfo userInfo) {
        this.presenter = presenter;
        this.name = name;
        this.file = file;
        this.userInfo = userInfo;
    }

    @Override
    public void onCompleted() {
        this.presenter.getView().hideLoading();
    }

    @Override
    public void onError(Throwable error) {
        this.presenter.getView().hideLoading();
    }

    @Override
    public void onNext(String hash) {
        RecordTmpHashRequest request = new RecordTmpHashRequest();
        request.setFile_hash(hash);
        // Request id and verify token come from the view's auth retry and stay unset when it is
        // null.
        if (this.presenter.getView().getAuthRetry() != null) {
            request.setRequest_id(this.presenter.getView().getAuthRetry().getRequest_id());
            request.setVerify_token(this.presenter.getView().getAuthRetry().getVerify_token());
        }

        request.setName(this.name);
        request.setFile_name(this.file.getName());
        request.setTrans(11);
        this.presenter.subscriptions.add(this.presenter.model.recordTmpHash(this.userInfo.getApi_token(), request).subscribe(this.presenter.wrapCallback(new MobilePhonesCertificateSubscriber(this, hash))));
    }
}
