/*
 * Passes a fee-standard response from the network layer to the presenter's view, which is cast to
 * FeeStandardView. A null response is dropped, so the view is not called at all.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.net.response.FeeStandardResponse;
import com.qualevio.evidence.app.view.contract.FeeStandardView;

class FreightBasisObserver extends BaseSubscriber<FeeStandardResponse> {
    final FreightBasisPersenter presenter;

    FreightBasisObserver(FreightBasisPersenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(FeeStandardResponse response) {
        if (response == null) {
            return;
        }
        ((FeeStandardView) this.presenter.getView()).showFeeStandard(response);
    }
}
