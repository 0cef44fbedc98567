package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.net.response.InstructionsResponse;
import com.qualevio.evidence.app.view.contract.IdLookupView;

class InstructionsObserver extends BaseSubscriber<InstructionsResponse> {
    final InstructionsShowPersenter presenter;

    InstructionsObserver(InstructionsShowPersenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(InstructionsResponse response) {
        // A null response leaves the view unchanged. Otherwise only the response URL is passed to
        // showWebPage.
        if (response == null) {
            return;
        }
        ((IdLookupView) this.presenter.getView()).showWebPage(response.getUrl());
    }
}
