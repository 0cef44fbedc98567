package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.view.contract.AccountView;

/**
 * Success handler for ForgetPasswordPresenterImp's code request. The response body is ignored, and the
 * view callback runs before the message is shown.
 */
class ForgetPasswordCodeSentObserver extends BaseSubscriber<Object> {
    final ForgetPasswordPresenterImp presenter;

    ForgetPasswordCodeSentObserver(ForgetPasswordPresenterImp presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object result) {
        ((AccountView) this.presenter.getView()).getSmsCodeTimer().start();
        ToastUtils.getInstance().show(R.string.register_activity_toast_getvalid_success);
    }
}
