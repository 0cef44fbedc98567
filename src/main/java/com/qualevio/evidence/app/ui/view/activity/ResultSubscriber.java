/*
 * Ends the listener's activity when a string stream emits, completes or fails. An emitted value is
 * parsed as a Uri, put on the activity's own launching Intent and returned with result code 291.
 * That matches the 291 check and the getData call in VideoRecordingSureActivity.
 */
package com.qualevio.evidence.app.ui.view.activity;

import android.app.Activity;
import android.net.Uri;

import rx.Subscriber;

class ResultSubscriber extends Subscriber<String> {
    final CameraVideoListener listener;

    ResultSubscriber(CameraVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(String s) {
        Activity activity = this.listener.activity;
        activity.setResult(291, activity.getIntent().setData(Uri.parse(s)));
        this.listener.activity.finish();
    }

    /**
     * Completion after onNext finishes an activity that is already finishing; without a value, the
     * caller gets no result data.
     */
    @Override
    public void onCompleted() {
        this.listener.activity.finish();
    }

    @Override
    public void onError(Throwable e) {
        this.listener.activity.finish();
    }
}
