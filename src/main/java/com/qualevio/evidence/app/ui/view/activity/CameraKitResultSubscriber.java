/*
 * Closes the camera activity once a string stream emits, completes or fails; only an emitted value
 * sets result code 291, and that result carries no data.
 */
package com.qualevio.evidence.app.ui.view.activity;

import rx.Subscriber;

class CameraKitResultSubscriber extends Subscriber<String> {
    final CameraKitActivity activity;

    CameraKitResultSubscriber(CameraKitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(String s) {
        this.activity.setResult(291);
        this.activity.finish();

    }

    @Override
    public void onCompleted() {
        this.activity.finish();
    }

    /**
     * On failure the activity closes without setting a result, so the caller gets the default
     * canceled result.
     */
    @Override
    public void onError(Throwable e) {
        this.activity.finish();
    }
}
