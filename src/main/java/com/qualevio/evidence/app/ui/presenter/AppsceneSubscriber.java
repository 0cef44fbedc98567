/*
 * Takes the app-scene reply for TelephoneRecordingMainPersenter and copies its call-record value
 * into that presenter's package-visible mode field, replacing the old value on every reply.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.net.response.AppsceneResponse;

class AppsceneSubscriber extends BaseSubscriber<AppsceneResponse> {
    final TelephoneRecordingMainPersenter presenter;

    AppsceneSubscriber(TelephoneRecordingMainPersenter persenter) {

        this.presenter = persenter;
    }

    @Override
    public void onNext(AppsceneResponse appsceneResponse) {
        presenter.mode = appsceneResponse.getCall_record();
    }
}
