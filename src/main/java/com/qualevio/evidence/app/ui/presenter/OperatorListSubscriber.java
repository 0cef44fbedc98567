/*
 * Forwards an operator list from the server to the operator presenter's view.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.entity.OperatorInfo;
import com.qualevio.evidence.app.view.contract.OperatorView;

import java.util.List;

class OperatorListSubscriber extends BaseSubscriber<List<OperatorInfo>> {
    final OperatorInfoPersener presenter;

    OperatorListSubscriber(OperatorInfoPersener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<OperatorInfo> operators) {
        // A null or empty list is skipped, so the view keeps what it showed. One or more entries
        // are passed on.
        if (operators != null && operators.size() >= 1) {
            ((OperatorView)this.presenter.getView()).showOperators(operators);
        }
    }
}
