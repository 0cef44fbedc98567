/*
 * Handles the call-bind reply for TelephoneRecordingSurePersenter. It marks the presenter as
 * bound, keeps the reply and shows it through the view cast to CallBindView.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.net.response.CallBindResponse;
import com.qualevio.evidence.app.view.contract.CallBindView;

class CallBindSubscriber extends BaseSubscriber<CallBindResponse> {
    final TelephoneRecordingSurePersenter presenter;

    CallBindSubscriber(TelephoneRecordingSurePersenter persenter) {

        this.presenter = persenter;
    }

    @Override
    public void onNext(CallBindResponse callBindResponse) {
        // A null reply leaves bound and bindResponse unchanged.
        if (callBindResponse == null) {
            return;
        }
        // The state is set before the view is told, so the presenter is already bound when
        // showBindResult runs.
        presenter.bound = true;
        presenter.bindResponse = callBindResponse;
        ((CallBindView) presenter.getView()).showBindResult(callBindResponse);
    }
}
