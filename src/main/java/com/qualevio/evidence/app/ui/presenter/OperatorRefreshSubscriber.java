/*
 * On any successful response, calls the operator view's onNext and ignores the result value. No
 * presenter state changes here.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.view.contract.OperatorView;

class OperatorRefreshSubscriber extends BaseSubscriber {
    final OperatorInfoPersener presenter;

    OperatorRefreshSubscriber(OperatorInfoPersener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object result) {
        ((OperatorView)this.presenter.getView()).onNext();
    }
}
