/*
 * After a successful personal authentication submission, shows the fixed success toast and then
 * asks the detail view to refresh. The result value is ignored and no presenter state changes.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.view.contract.RealOrgDetailView;

class RealNamePersonalSubmitSubscriber extends BaseSubscriber<Object> {
    final AuthenticationRealNamePersonalPresenter presenter;

    RealNamePersonalSubmitSubscriber(AuthenticationRealNamePersonalPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object result) {
        ToastUtils.getInstance().show(R.string.authentication_real_success);
        ((RealOrgDetailView)this.presenter.getView()).refresh();
    }
}
