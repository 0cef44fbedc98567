package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.view.contract.RecordView;

class TelephoneRecordingNumberSubscriber extends BaseSubscriber {
    final TelephoneRecordingMainPersenter presenter;
    final String recordNumber;

    TelephoneRecordingNumberSubscriber(TelephoneRecordingMainPersenter persenter, String recordNumber) {
        this.presenter = persenter;
        this.recordNumber = recordNumber;
    }

    /**
     * The response body is ignored; the number captured at construction is shown first, then
     * success is reported.
     */
    @Override
    public void onNext(Object o) {
        ((RecordView) presenter.getView()).showMessage(recordNumber);
        ((RecordView) presenter.getView()).onSuccess();
    }
}
