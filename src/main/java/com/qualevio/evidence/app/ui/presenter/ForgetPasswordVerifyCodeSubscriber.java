/*
 * Keeps the latest captcha response on the forget-password presenter and, when one arrived, shows
 * its image through the view.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.net.response.VerifyCodeResponse;

class ForgetPasswordVerifyCodeSubscriber extends BaseSubscriber<VerifyCodeResponse> {

    final ForgetPasswordPresenterImp presenter;

    ForgetPasswordVerifyCodeSubscriber(ForgetPasswordPresenterImp presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(VerifyCodeResponse response) {
        // The response is stored even when null, so a null reply replaces any earlier captcha and
        // leaves the presenter without one.
        presenter.verifyCodeResponse = response;
        if (presenter.verifyCodeResponse == null){
            return;
        }
        presenter.getView().showCaptcha(response.getImage_data());
    }
}
