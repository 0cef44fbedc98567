/*
 * Handles the reply to a phone-number request for TelephoneRecordingMainPersenter. It ignores the
 * payload, shows the phone captured at construction, then calls the view's onSuccess.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.view.contract.RecordView;

class TelephoneRecordingNumberSubscriber extends BaseSubscriber {
    final TelephoneRecordingMainPersenter presenter;
    final String phone;

    TelephoneRecordingNumberSubscriber(TelephoneRecordingMainPersenter persenter, String phone) {
        this.presenter = persenter;
        this.phone = phone;
    }

    @Override
    public void onNext(Object o) {
        ((RecordView) presenter.getView()).showMessage(phone);
        ((RecordView) presenter.getView()).onSuccess();
    }
}
