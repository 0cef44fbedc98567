/*
 * Takes the hash computed for a recorded file and sends it to the server as a temporary hash
 * record. It then hands off to CertificateSaveSubscriber, which reads this subscriber's presenter,
 * name and file to store the local record. Completion and errors only hide the loading indicator.
 */
package com.qualevio.evidence.app.ui.presenter;

import rx.Subscriber;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.net.request.RecordTmpHashRequest;

import java.io.File;

class FileHashSubscriber extends Subscriber<String> {
    final VideoRecordingResultPersenter presenter;
    final String name;
    final File file;
    final UserInfo userInfo;

    FileHashSubscriber(VideoRecordingResultPersenter presenter, String name, File file, UserInfo userInfo) {
        this.presenter = presenter;
        this.name = name;
        this.file = file;
        this.userInfo = userInfo;
    }

    @Override
    public void onCompleted() {
        presenter.getView().hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().hideLoading();
    }

    @Override
    public void onNext(String hash) {
        RecordTmpHashRequest request = new RecordTmpHashRequest();
        request.setFile_hash(hash);
        // The request id and verify token are sent only when the view has an auth status.
        if (presenter.getView().getAuthStatus() != null) {
            request.setRequest_id(presenter.getView().getAuthStatus().getRequest_id());
            request.setVerify_token(presenter.getView().getAuthStatus().getVerify_token());
        }
        request.setName(name);
        request.setFile_name(file.getName());
        // Trans 12 matches the trans that CertificateSaveSubscriber stores on the local record.
        request.setTrans(12);
        presenter.subscriptions.add(presenter.model.recordTmpHash(userInfo.getApi_token(), request)
                .subscribe(presenter.wrapCallback(new CertificateSaveSubscriber(this, hash))));
    }
}
