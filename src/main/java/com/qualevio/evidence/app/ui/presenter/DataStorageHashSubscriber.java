/*
 * Stands between hash computation and the recordTmpHash call. A hash that StringUtils.isEmpty
 * rejects stops the flow: the progress indicator is hidden and an upload-failed toast is shown.
 * Any other hash builds the request and adds the view's auth request id and verify token when an
 * auth submit exists. It then subscribes through presenter.wrapCallback and keeps the subscription
 * in presenter.subscriptions. The file, name and presenter fields are read back by the certificate
 * subscriber through its owner reference.
 */
package com.qualevio.evidence.app.ui.presenter;

import rx.Subscriber;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.net.request.RecordTmpHashRequest;

import java.io.File;

/**
 * Receives the computed hash for a data-storage file and records it with trans 13;
 * DataStorageCertificateSubscriber handles the reply.
 */
class DataStorageHashSubscriber extends Subscriber<String> {
    final DataStorageSurePersenter presenter;
    final String name;
    final File file;
    /**
     * Only its api token is used, as the first argument of recordTmpHash.
     */
    final UserInfo userInfo;

    DataStorageHashSubscriber(DataStorageSurePersenter presenter, String name,
                              File file, UserInfo userInfo) {
        super();
        this.presenter = presenter;
        this.name = name;
        this.file = file;
        this.userInfo = userInfo;
    }

    @Override

    public void onNext(String hash) {
        // No request is sent for an empty hash, so no certificate is saved.
        if (StringUtils.isEmpty(hash)) {
            presenter.getView().hideProgress();
            ToastUtils.getInstance().show(R.string.upload_failed);
        } else {
            RecordTmpHashRequest recordTmpHashRequest = new RecordTmpHashRequest();
            recordTmpHashRequest.setFile_hash(hash);
            recordTmpHashRequest.setName(name);
            recordTmpHashRequest.setFile_name(file.getName());
            recordTmpHashRequest.setTrans(13);
            if (null != presenter.getView().getAuthSubmit()) {
                recordTmpHashRequest.setRequest_id(presenter.getView().getAuthSubmit().getRequest_id());
                recordTmpHashRequest.setVerify_token(presenter.getView().getAuthSubmit().getVerify_token());
            }
            presenter.subscriptions.add(
                    presenter.model.recordTmpHash(userInfo.getApi_token(), recordTmpHashRequest)
                            .subscribe(presenter.wrapCallback(new DataStorageCertificateSubscriber(this, hash)))
            );
        }
    }

    @Override
    public void onCompleted() {
        presenter.getView().hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        // A failed hash stream only hides the progress; unlike the empty-hash case, no toast is
        // shown.
        presenter.getView().hideProgress();
    }
}
