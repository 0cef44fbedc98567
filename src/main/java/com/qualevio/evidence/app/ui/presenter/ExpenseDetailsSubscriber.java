/*
 * Passes the single consume record returned by the server straight to the details view through
 * showConsume, with no other handling.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.entity.ConsumeInfo;

class ExpenseDetailsSubscriber extends BaseSubscriber<ConsumeInfo> {

    final ExpenseDetailDetailsPersenter presenter;

    ExpenseDetailsSubscriber(ExpenseDetailDetailsPersenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(ConsumeInfo response) {
        presenter.getView().showConsume(response);

    }
}
