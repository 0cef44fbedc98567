/*
 * Prepares an image upload. It computes the file's SHA-256 off the main thread, then passes the
 * hash, title, file and user to MobilePhonesHashSubscriber on the main thread.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.view.contract.CloudAuthRetryView;
import com.qualevio.evidence.app.view.contract.MenuView;
import com.qualevio.evidence.app.verification.FileHashUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;

public class MobilePhonesResultPersenter extends BaseCommonPersenter<CloudAuthRetryView> implements
        MenuView {

    public void uploadImage(String title, File file) {
        UserInfo userInfo = UserManager.getInstance().getUser();
        // With no user there is no loading indicator and no hashing.
        if (userInfo == null) {
            return;
        }
        getView().showLoading();

        // Hashing reads the whole file, so it runs on Schedulers.io, and the result is delivered
        // on the Android main thread.
        Observable.create((Observable.OnSubscribe<String>) e -> {
            String result = FileHashUtil.computeSha256(file.getAbsolutePath());
            e.onNext(result);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MobilePhonesHashSubscriber(this, title, file, userInfo));
    }




}
