/*
 * Hands a cloud authorization response unchanged to the operator presenter's view via
 * showCloudAuth, cast to OperatorView. It keeps no state and does no checks.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.net.response.CloudAuthResponse;
import com.qualevio.evidence.app.view.contract.OperatorView;

class OperatorCloudAuthSubscriber extends BaseSubscriber<CloudAuthResponse> {
    final OperatorInfoPersener presenter;

    OperatorCloudAuthSubscriber(OperatorInfoPersener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(CloudAuthResponse response) {
        ((OperatorView)this.presenter.getView()).showCloudAuth(response);
    }
}
