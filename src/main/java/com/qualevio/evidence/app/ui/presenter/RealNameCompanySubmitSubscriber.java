/*
 * After a successful company authentication submission, shows a fixed success toast and then calls
 * the view's onOrgCleared. The result value is not read, and the presenter keeps no state from it.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.view.contract.RealOrgInfoView;

class RealNameCompanySubmitSubscriber extends BaseSubscriber<Object> {
    final AuthenticationRealNameCommpayPresenter presenter;

    RealNameCompanySubmitSubscriber(AuthenticationRealNameCommpayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object result) {
        ToastUtils.getInstance().show(R.string.authentication_real_success);
        ((RealOrgInfoView)this.presenter.getView()).onOrgCleared();
    }
}
