/*
 * Runs the forgotten-password flow in three steps. onCreate loads a captcha. sendVerifyCode asks
 * for an SMS code once the phone number and the captcha answer pass their checks. resetPassword
 * sends the new password with that code. Each step checks its input in a fixed order, stops at the
 * first failure and reports it as an error on the matching view field. Each of the two callbacks
 * is created once and reused for every request.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.MoneyUtils;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.evidence.app.MyAppAplicition;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.net.request.GetVerifyCodeRequest;
import com.qualevio.evidence.app.net.request.SetPwdRequest;
import com.qualevio.evidence.app.net.response.VerifyCodeResponse;
import com.qualevio.evidence.app.view.contract.AccountView;
import com.qualevio.evidence.app.view.contract.MessageView;

public class ForgetPasswordPresenterImp extends BaseCommonPersenter<AccountView> implements MessageView {


    /**
     * Holds the captcha reply. Nothing in this file assigns it, and while it is null
     * sendVerifyCode will not send.
     */
    VerifyCodeResponse verifyCodeResponse;
    /**
     * 验证码获取是否成功
     */
    private BaseSubscriber<Object> verifyCodeCallback = new ForgetPasswordCodeSentObserver(ForgetPasswordPresenterImp.this);

    /**
     * 修改是否成功
     */
    private BaseSubscriber<Object> resetPasswordCallback = new ForgetPasswordResetObserver(ForgetPasswordPresenterImp.this);

    /**
     * 请求服务获取验证码
     */
    public void sendVerifyCode() {
        String phone = getView().getPhone();
        if (StringUtils.isEmpty(phone)) {
            getView().setPhoneError(true, MyAppAplicition.getInstance().getString(R.string.phone_number_empty));
            return;
        }
        if (!MoneyUtils.isValidPhone(phone)) {
            getView().setPhoneError(true, MyAppAplicition.getInstance().getString(R.string.phone_number_wrong));
            return;
        }
        // The typed captcha answer must be sent with the captcha ID from verifyCodeResponse. A
        // missing captcha reply is therefore reported as a captcha error, the same as an empty
        // answer.
        if (verifyCodeResponse == null || StringUtils.isEmpty(getView().getCaptcha())) {
            getView().setCaptchaError(true, MyAppAplicition.getInstance().getString(R.string.get_verifycode));
            return;
        }
        getView().showLoading();

        GetVerifyCodeRequest request = new GetVerifyCodeRequest();
        request.setPhone(phone);
        request.setType(2);
        request.setVerify_code(getView().getCaptcha());
        request.setCaptcha_id(verifyCodeResponse.getCaptcha_id());
        // Every send reuses the single verifyCodeCallback instance.
        subscriptions.add(model.sendPhoneCode(request).subscribe(wrapCallback(verifyCodeCallback)));
    }

    /**
     * 获取验证码参照
     */
    public void loadCaptcha() {
        // Each call adds one more subscription, so calling it again fetches a fresh captcha.
        subscriptions.add(model.getVerifyCode().subscribe(wrapCallback(new ForgetPasswordVerifyCodeSubscriber(this))));
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        loadCaptcha();
    }

    /**
     * 请求进行密码修改
     */
    public void resetPassword() {
        // The verification code and the phone number are sent as phone_code and phone.
        String password = getView().getPassword();
        String code = getView().getSmsCode();
        String phone = getView().getPhone();

        // The checks run in the order phone, code, password. With an empty phone and an empty
        // password, only the phone error is shown.
        if (StringUtils.isEmpty(phone)) {
            getView().setPhoneError(true, MyAppAplicition.getInstance().getString(R.string.phone_number_empty));
            return;
        }
        if (!MoneyUtils.isValidPhone(phone)) {
            getView().setPhoneError(true, MyAppAplicition.getInstance().getString(R.string.phone_number_wrong));
            return;
        }
        if (StringUtils.isEmpty(code)) {
            getView().setSmsCodeError(true, MyAppAplicition.getInstance().getString(R.string.verifycode));
            return;
        }
        if (StringUtils.isEmpty(password)) {
            getView().setPasswordError(true, MyAppAplicition.getInstance().getString(R.string.password_empty));
            return;
        }
        if (!MoneyUtils.isValidPassword(password)) {
            getView().setPasswordError(true, MyAppAplicition.getInstance().getString(R.string.password_wrong));
            return;
        }
        getView().showLoading();
        SetPwdRequest request = new SetPwdRequest();
        request.setPhone(phone);
        request.setPasswd(password);
        request.setPhone_code(code);
        subscriptions.add(model.resetPassword(request).subscribe(wrapCallback(resetPasswordCallback)));
    }

}
