/*
 * Unlike the data-storage hash subscriber, it has no empty-hash check: every emitted hash, empty
 * or not, produces a request. The auth request id and verify token come from the view's
 * getAuthResponse and are added only when it is non-null. The resulting subscription is kept in
 * presenter.subscriptions. The progress indicator is hidden when the hash stream completes or
 * fails, and no failure toast is shown.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.net.request.RecordTmpHashRequest;

import java.io.File;

/**
 * Receives the computed file hash and sends it in a recordTmpHash request with the record name and
 * file name. ScreenRecordCertificateSubscriber handles the reply, carrying the same hash.
 */
class ScreenRecordHashSubscriber extends rx.Subscriber<String> {
    /**
     * Package-visible so ScreenRecordCertificateSubscriber can reach the view through its owner
     * reference; file and name are read the same way.
     */
    final ScreenRecordSurePersenter presenter;
    final String name;
    final File file;
    final UserInfo userInfo;

    ScreenRecordHashSubscriber(ScreenRecordSurePersenter presenter, String name,
                               File file, UserInfo userInfo) {
        super();
        this.presenter = presenter;
        this.name = name;
        this.file = file;
        this.userInfo = userInfo;
    }

    @Override

    public void onNext(String hash) {
        RecordTmpHashRequest recordTmpHashRequest = new RecordTmpHashRequest();
        recordTmpHashRequest.setFile_hash(hash);
        if (null != presenter.getView().getAuthResponse()) {
            recordTmpHashRequest.setRequest_id(presenter.getView().getAuthResponse().getRequest_id());
            recordTmpHashRequest.setVerify_token(presenter.getView().getAuthResponse().getVerify_token());
        }
        recordTmpHashRequest.setName(name);
        recordTmpHashRequest.setFile_name(file.getName());
        // Must match the certificate trans set in ScreenRecordCertificateSubscriber.
        recordTmpHashRequest.setTrans(9);
        // The api token of the user captured at construction is sent with the call.
        presenter.subscriptions.add(
                presenter.model.recordTmpHash(userInfo.getApi_token(), recordTmpHashRequest)
                        .subscribe(presenter.wrapCallback(new ScreenRecordCertificateSubscriber(this, hash)))
        );
    }

    @Override
    public void onCompleted() {
        presenter.getView().hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().hideProgress();
    }
}
