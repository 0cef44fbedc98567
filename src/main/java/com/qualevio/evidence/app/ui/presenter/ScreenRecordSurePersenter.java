/*
 * Hashes a recorded screen file, then hands the hash, the file, its name and the signed-in user to
 * ScreenRecordHashSubscriber for upload.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.verification.FileHashUtil;
import com.qualevio.evidence.app.view.contract.CloudAuthView;
import com.qualevio.evidence.app.view.contract.PictureView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;

public class ScreenRecordSurePersenter extends BaseCommonPersenter<CloudAuthView> implements PictureView {


    @Override
    public void uploadScreenRecord(String name,File file) {
        UserInfo user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        getView().showLoading();
        // The SHA-256 is computed on an io thread so that large files do not block the UI, and the
        // result is delivered on the main thread. The source emits a single onNext and never calls
        // onCompleted.
        Observable.create((Observable.OnSubscribe<String>) subscriber -> {
            subscriber.onNext(FileHashUtil.computeSha256(file.getAbsolutePath()));//这里就是onNext
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ScreenRecordHashSubscriber(this,name,file,user));
    }
}
