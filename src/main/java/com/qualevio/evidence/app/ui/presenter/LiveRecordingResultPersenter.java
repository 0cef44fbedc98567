/*
 * Hashes a finished recording off the main thread and passes the hash to
 * LiveRecordingHashSubscriber along with the file name, the file and the stored user. The SHA-256
 * digest of the file at its absolute path is computed on the io scheduler and delivered on the
 * Android main thread.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.verification.FileHashUtil;
import com.qualevio.evidence.app.view.contract.CloudAuthResultView;
import com.qualevio.evidence.app.view.contract.ScanResultView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;

public class LiveRecordingResultPersenter extends BaseCommonPersenter<CloudAuthResultView> implements ScanResultView {


    public void hashAndSaveRecording(String fileName, File file) {
        UserInfo userInfo = UserManager.getInstance().getUser();
        if (userInfo == null) {
            return;
        }
        getView().showLoading();
        // The hashing runs at subscribe time on the io scheduler, so a large file does not block
        // the UI thread.
        Observable.create((Observable.OnSubscribe<String>) emitter ->
                emitter.onNext(FileHashUtil.computeSha256(file.getAbsolutePath())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveRecordingHashSubscriber(this, fileName, file, userInfo));
    }
}
