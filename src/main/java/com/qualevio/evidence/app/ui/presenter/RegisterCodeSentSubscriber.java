/*
 * When a registration code request succeeds, starts the login account view's SMS code timer and
 * then shows the fixed code-sent toast. The result value is not read.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.view.contract.LoginAccountView;

class RegisterCodeSentSubscriber extends BaseSubscriber {
    final RegisterPresenterImp presenter;

    RegisterCodeSentSubscriber(RegisterPresenterImp presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object result) {
        ((LoginAccountView)this.presenter.getView()).getSmsCodeTimer().start();
        ToastUtils.getInstance().show(R.string.register_activity_toast_getvalid_success);
    }
}
