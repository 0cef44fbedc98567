/*
 * Confirms storage of a chosen file. When a user is logged in, storeFile shows loading and hashes
 * the file with SHA-256 on an io thread. It then passes the hash, together with the file name, the
 * file and the user, to DataStorageHashSubscriber on the main thread.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.verification.FileHashUtil;
import com.qualevio.evidence.app.view.contract.CloudAuthSubmitView;
import com.qualevio.evidence.app.view.contract.WarningView;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DataStorageSurePersenter extends BaseCommonPersenter<CloudAuthSubmitView> implements WarningView {

    public void storeFile(final String fileName, final File file) {
        UserInfo user = UserManager.getInstance().getUser();
        // Without a logged-in user, no loading is shown and nothing is hashed.
        if (user == null) return;
        getView().showLoading();
        // 在 io 线程计算文件 hash，结果回到主线程处理
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The hash is read from the file's absolute path, which is why this work runs on
                // the io scheduler rather than the main thread.
                subscriber.onNext(FileHashUtil.computeSha256(file.getAbsolutePath()));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataStorageHashSubscriber(this, fileName, file, user));
    }
}
