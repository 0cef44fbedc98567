/*
 * Receives app information from the network layer and passes only its URL to the presenter's view,
 * which is cast to AddressView, as the address. A null response is ignored and leaves the view
 * unchanged.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.net.response.AppinfoResponse;
import com.qualevio.evidence.app.view.contract.AddressView;

class HelpCenterObserver extends BaseSubscriber<AppinfoResponse> {
    final HelpCenterPersenter presenter;

    HelpCenterObserver(HelpCenterPersenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(AppinfoResponse response) {
        if (response == null) {
            return;
        }
        ((AddressView) this.presenter.getView()).setAddress(response.getUrl());
    }
}
