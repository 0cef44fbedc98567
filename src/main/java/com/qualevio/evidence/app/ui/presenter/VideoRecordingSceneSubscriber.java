/*
 * Copies the phone_video value of an app scene response into the mode field of
 * VideoRecordingMainPersenter. It updates no view, and errors fall to the BaseSubscriber handling.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.net.response.AppsceneResponse;

class VideoRecordingSceneSubscriber extends BaseSubscriber<AppsceneResponse> {
    final VideoRecordingMainPersenter presenter;

    VideoRecordingSceneSubscriber(VideoRecordingMainPersenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(AppsceneResponse response) {
        presenter.mode = response.getPhone_video();
    }
}
