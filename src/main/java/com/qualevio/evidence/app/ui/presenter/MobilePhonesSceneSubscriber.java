/*
 * Copies the phone_graph value of a scene response into the presenter's selectedMode field.
 * Nothing else changes, and the view is not touched.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.net.response.AppsceneResponse;

class MobilePhonesSceneSubscriber extends BaseSubscriber<AppsceneResponse> {
    final MobilePhonesMainPersenter presenter;

    MobilePhonesSceneSubscriber(MobilePhonesMainPersenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(AppsceneResponse response) {
        this.presenter.selectedMode = response.getPhone_graph();
    }
}
