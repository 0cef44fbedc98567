/*
 * Copies the phone_screen_record value of a scene response into the presenter's mode field.
 * Nothing else changes, and the view is not touched.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.net.response.AppsceneResponse;

class ScreenRecordSceneSubscriber extends BaseSubscriber<AppsceneResponse> {
    final ScreenRecordMainPersenter presenter;

    ScreenRecordSceneSubscriber(ScreenRecordMainPersenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(AppsceneResponse response) {
        this.presenter.mode = response.getPhone_screen_record();
    }
}
