/*
 * When the confirm request succeeds, clears the presenter's bound flag and immediately starts
 * queryCall; bound is reset before the query begins.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;

class TelephoneRecordingSureSubscriber extends BaseSubscriber<Object> {
    final TelephoneRecordingSurePersenter presenter;

    TelephoneRecordingSureSubscriber(TelephoneRecordingSurePersenter persenter) {

        this.presenter = persenter;
    }

    @Override
    public void onNext(Object o) {
        presenter.bound = false;
        presenter.queryCall();
    }
}
