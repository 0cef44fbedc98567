/*
 * Success handler for the password reset: it ignores the response, shows the reset-success toast,
 * then asks the view to close its screen.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.view.contract.AccountView;

class ForgetPasswordResetObserver extends BaseSubscriber<Object> {
    /**
     * The view is reached through this presenter and cast to AccountView, so a view of any other
     * type throws ClassCastException.
     */
    final ForgetPasswordPresenterImp presenter;

    ForgetPasswordResetObserver(ForgetPasswordPresenterImp presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object res) {
        ToastUtils.getInstance().show(R.string.forget_password_toast_reset_success);
        ((AccountView) this.presenter.getView()).closeScreen();
    }
}
