/*
 * Drives account registration. An image captcha is loaded on create, and requestVerifyCode asks
 * for an SMS code once the phone and captcha pass their checks. register validates the whole form
 * before sending the user name, phone, SMS code and password. verifyCodeResponse holds the last
 * captcha and gates both actions, and its captcha id goes into the SMS code request. Each failed
 * check marks its field or shows a toast, and stops at the first problem.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.util.MoneyUtils;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.MyAppAplicition;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.view.contract.LoginAccountView;
import com.qualevio.evidence.app.view.contract.UserView;
import com.qualevio.evidence.app.net.request.CustRegisterAutoRequest;
import com.qualevio.evidence.app.net.request.GetVerifyCodeRequest;
import com.qualevio.evidence.app.net.response.VerifyCodeResponse;

public class RegisterPresenterImp  extends BaseCommonPersenter<LoginAccountView> implements
        UserView {
    /**
     * Null until a captcha reply is stored; register and requestVerifyCode both refuse to go on
     * while it is null.
     */
    VerifyCodeResponse verifyCodeResponse;

    @Override
    protected void onCreate() {
        super.onCreate();
        // The captcha is loaded once, on create.
        loadCaptcha();
    }

    public void loadCaptcha() {
        subscriptions.add(model.getVerifyCode().
                subscribe(wrapCallback(new RegisterVerifyCodeSubscriber(this))
                ));
    }


    public void register() {
        String phone = getView().getPhone();
        String phoneCode = getView().getSmsCode();
        String userName = getView().getUserName();
        // Checks run in order: user name, name length, phone, password, password rules, agreement,
        // captcha, then SMS code. The first failure wins.
        if (StringUtils.isEmpty(userName)) {
            getView().setUserNameError(true, MyAppAplicition.getInstance().getResources().getString(R.string.username));
            return;
        }
        // Only the lower bound is checked here; "abcde" fails and any name of six or more
        // characters passes.
        if (userName.length() < 6) {
            getView().setUserNameError(true, MyAppAplicition.getInstance().getResources().getString(R.string.enter_6_16_characters));
            return;
        }
            // The phone is only checked for being empty here; its format is checked in
            // requestVerifyCode.
            if (StringUtils.isEmpty(phone)) {
            getView().setPhoneError(true, MyAppAplicition.getInstance().getResources().getString(R.string.account_input_phone));
            return;
        }


        if (StringUtils.isEmpty(getView().getPassword())) {
            getView().setPasswordError(true, MyAppAplicition.getInstance().getResources().getString(R.string.enter_password));
            return;
        }
        if(!MoneyUtils.isValidPassword(getView().getPassword())){
            getView().setPasswordError(true, MyAppAplicition.getInstance().getResources().getString(R.string.password_rules));
            return;
        }
        if (!getView().isAgreementAccepted()) {
            ToastUtils.getInstance().show(R.string.protocol);
            return;
        }

        // The captcha gates submission but is not put into the registration request.
        if (verifyCodeResponse == null || StringUtils.isEmpty(getView().getCaptcha())) {
            getView().setCaptchaError(true, MyAppAplicition.getInstance().getResources().getString(R.string.info_remarks));
            return;
        }
        // 注册
        if (StringUtils.isEmpty(phoneCode)) {
            getView().setSmsCodeError(true, MyAppAplicition.getInstance().getResources().getString(R.string.info_phone));
            return;
        }

        // The request fields are read from the view again rather than taken from the locals above.
        CustRegisterAutoRequest request = new CustRegisterAutoRequest();
        request.setPasswd(getView().getPassword());
        request.setPhone(getView().getPhone());
        request.setPhone_code(getView().getSmsCode());
        request.setUser_name(getView().getUserName());
        subscriptions.add(model.register(request).
                subscribe(wrapCallback(new RegisterSuccessSubscriber(this))));

    }

    public void requestVerifyCode() {
        String phone = getView().getPhone();
        if (StringUtils.isEmpty(phone)) {
            getView().setPhoneError(true, MyAppAplicition.getInstance().getResources().getString(R.string.account_input_phone));
            return;
        }
        if (!MoneyUtils.isValidPhone(phone)) {
            getView().setPhoneError(true, MyAppAplicition.getInstance().getResources().getString(R.string.account_phone));
            return;
        }
        if (verifyCodeResponse == null || StringUtils.isEmpty(getView().getCaptcha())){
            getView().setCaptchaError(true, MyAppAplicition.getInstance().getResources().getString(R.string.info_remarks));
            return;
        }
        // 获取验证码
        getView().showLoading();
        GetVerifyCodeRequest request = new GetVerifyCodeRequest();
        request.setPhone(phone);
        // Type 0 is used here, where the login screen uses 1.
        request.setType(0);
        request.setCaptcha_id(verifyCodeResponse.getCaptcha_id());
        request.setVerify_code(getView().getCaptcha());
        subscriptions.add(model.sendPhoneCode(request).
                subscribe(wrapCallback(new RegisterCodeSentSubscriber(this))));

    }
}
