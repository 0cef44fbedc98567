package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.net.response.VerifyCodeResponse;
import com.qualevio.evidence.app.view.contract.LoginAccountView;

class RegisterVerifyCodeSubscriber extends BaseSubscriber<VerifyCodeResponse> {
    final RegisterPresenterImp presenter;

    RegisterVerifyCodeSubscriber(RegisterPresenterImp presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(VerifyCodeResponse response) {
        // The response is stored even when null, which overwrites any earlier one. Image data goes
        // to showCaptcha only when present.
        this.presenter.verifyCodeResponse = response;
        if (this.presenter.verifyCodeResponse == null) {
            return;
        }

        ((LoginAccountView)this.presenter.getView()).showCaptcha(response.getImage_data());
    }
}
