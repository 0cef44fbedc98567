package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.view.contract.LoginAccountView;

class RegisterSuccessSubscriber extends BaseSubscriber {
    final RegisterPresenterImp presenter;

    RegisterSuccessSubscriber(RegisterPresenterImp presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object result) {
        // A fixed toast is shown first, then the view closes. The result value is not read.
        ToastUtils.getInstance().show(R.string.register_activity_success);
        ((LoginAccountView)this.presenter.getView()).closeScreen();
    }
}
