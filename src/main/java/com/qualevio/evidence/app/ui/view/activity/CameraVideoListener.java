/*
 * Only onVideo acts; the error, event and image callbacks are empty. The move runs on an
 * io-scheduler thread and its outcome is delivered on the Android main thread. Success emits the
 * target path, failure emits an error carrying a bare Throwable, and onCompleted is never sent.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.wonderkiln.camerakit.CameraKitError;
import com.wonderkiln.camerakit.CameraKitEvent;
import com.wonderkiln.camerakit.CameraKitEventListener;
import com.wonderkiln.camerakit.CameraKitImage;
import com.wonderkiln.camerakit.CameraKitVideo;

import com.qualevio.common.lib.util.FileUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each video result moves its file to the path given at construction and reports the outcome to
 * ResultSubscriber.
 */
class CameraVideoListener implements CameraKitEventListener {
    final CameraKitVideoActivity activity;
    final String path;

    CameraVideoListener(CameraKitVideoActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onError(CameraKitError cameraKitError) {

    }

    @Override
    public void onEvent(CameraKitEvent cameraKitEvent) {

    }

    @Override
    public void onVideo(CameraKitVideo cameraKitVideo) {
        // Move the captured file to the target path off the main thread
        Observable.create((Observable.OnSubscribe<String>) subscriber -> {
            // renameFile reports success as a boolean, and only true passes the path on.
            if (FileUtils.renameFile(cameraKitVideo.getVideoFile().getAbsolutePath(), path)) {
                subscriber.onNext(path);
            } else {
                subscriber.onError(new Throwable());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber(CameraVideoListener.this));
    }

    @Override
    public void onImage(CameraKitImage cameraKitImage) {

    }
}
