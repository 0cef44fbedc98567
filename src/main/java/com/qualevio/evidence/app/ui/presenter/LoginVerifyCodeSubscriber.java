/*
 * Records each verification code response on the login presenter, where later presenter code can
 * read it, and refreshes the captcha image on the account view.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.net.response.VerifyCodeResponse;
import com.qualevio.evidence.app.view.contract.UserAccountView;

class LoginVerifyCodeSubscriber extends BaseSubscriber<VerifyCodeResponse> {
    final LoginPresenterImp presenter;

    LoginVerifyCodeSubscriber(LoginPresenterImp presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(VerifyCodeResponse response) {
        // This is assigned before the null check, so a null response also replaces any earlier
        // stored one.
        this.presenter.verifyCodeResponse = response;
        // With no response the view is left unchanged. Otherwise its image data goes to
        // showCaptcha.
        if (this.presenter.verifyCodeResponse == null) {
            return;
        } else {
            ((UserAccountView)this.presenter.getView()).showCaptcha(this.presenter.verifyCodeResponse.getImage_data());
        }
    }
}
