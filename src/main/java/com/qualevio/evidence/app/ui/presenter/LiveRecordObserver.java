/*
 * Copies the live-record value from an app scene response into the presenter's type field. This
 * observer writes the field directly rather than going through the view.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.net.response.AppsceneResponse;

class LiveRecordObserver extends BaseSubscriber<AppsceneResponse> {
    final LiveRecordingMainPersenter presenter;

    LiveRecordObserver(LiveRecordingMainPersenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(AppsceneResponse response) {
        this.presenter.type = response.getLive_record();
    }
}
