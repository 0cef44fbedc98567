/*
 * Drives the login screen. It loads an image captcha on start, validates either the password form
 * or the phone form, and sends the matching login request. The captcha kept in verifyCodeResponse
 * supplies the captcha id for password login and for SMS code requests, so a captcha must have
 * loaded before either can go ahead. A successful login saves the user both locally and in
 * UserManager, then fetches full user info with the api token. A failed login reloads the captcha.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.http.exception.ApiException;
import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.MoneyUtils;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.evidence.app.MyAppAplicition;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.view.contract.ChartView;
import com.qualevio.evidence.app.view.contract.UserAccountView;
import com.qualevio.evidence.app.view.model.UserInfoStoreImpl;
import com.qualevio.evidence.app.net.request.GetVerifyCodeRequest;
import com.qualevio.evidence.app.net.request.LoginRequest;
import com.qualevio.evidence.app.net.request.LoginphoneRequest;
import com.qualevio.evidence.app.net.response.VerifyCodeResponse;

public class LoginPresenterImp extends BaseCommonPersenter<UserAccountView> implements ChartView {
    /**
     * Null until a captcha response is stored; loginByPassword and requestVerifyCode refuse to
     * proceed while it is null.
     */
    VerifyCodeResponse verifyCodeResponse;
    private UserInfoStoreImpl userInfoStore = new UserInfoStoreImpl();

    @Override
    protected void onStart() {
        super.onStart();
        // A captcha is requested every time the presenter starts, so each visit gets a fresh one.
        loadCaptcha();
    }

    public String getSavedUsername() {
        return userInfoStore.getSavedUsername();
    }


    public void login() {
            // The view decides which form is active, and only that form's fields are checked.
            if(getView().isPasswordLogin()){
                loginByPassword();
            }else{
                loginByPhone();
            }


    }


    private void fetchUserInfo() {
        UserInfo userInfo = UserManager.getInstance().getUser();
        // Without a saved user there is no api token, so nothing is fetched.
        if (userInfo==null){
            return;
        }
        // The cached user object goes to the subscriber along with the token request.
        subscriptions.add(model.getUserInfo(userInfo.getApi_token()).
                subscribe(wrapCallback(new LoginUserInfoSubscriber(this,userInfo))));

    }
    private void loginByPassword(){
        String userName = getView().getUserName();
        String password = getView().getPassword();


        // Checks run in order: user name, captcha, password presence, then password rules. The
        // first failure marks its field and stops.
        if (StringUtils.isEmpty(userName)) {
            getView().setUserNameError(true, MyAppAplicition.getInstance().getString(R.string.loginname));
            return;
        }

        if (verifyCodeResponse == null || StringUtils.isEmpty(getView().getPasswordLoginCaptcha())) {
            getView().setPasswordLoginCaptchaError(true, MyAppAplicition.getInstance().getString(R.string.info_remarks));
            return;
        }

        if (StringUtils.isEmpty(password)) {
            getView().setPasswordError(true, MyAppAplicition.getInstance().getString(R.string.pwd));
            return;
        }
        // isValidPassword is reached only with a non-empty password.
        if(!MoneyUtils.isValidPassword(password)){
            getView().setPasswordError(true, MyAppAplicition.getInstance().getResources().getString(R.string.password_rules));
            return;
        }

        LoginRequest request = new LoginRequest();
        request.setUser_name(userName);
        request.setPasswd(password);
        // The captcha id comes from the last loaded captcha and the typed code from the view; both
        // go into the same request.
        request.setCaptcha_id(verifyCodeResponse.getCaptcha_id());
        request.setVerify_code(getView().getPasswordLoginCaptcha());
        getView().showLoading();
        subscriptions.add(model.login(request).
                subscribe(wrapCallback(new LoginSubscriber())
                ));


    }
    /**
     * The captcha field here is only checked for being non-empty; the request built below carries
     * just the phone and the SMS code.
     */
    private void loginByPhone(){
        String phone = getView().getPhone();
        String phoneCode = getView().getSmsCode();
        String captcha =getView().getPhoneLoginCaptcha();

        // Phone, then captcha, then SMS code must be non-empty before the request is built.
        if (StringUtils.isEmpty(phone)) {
            getView().setPhoneError(true, MyAppAplicition.getInstance().getString(R.string.tel));
            return;
        }


        if (StringUtils.isEmpty(captcha)) {
            getView().setPhoneLoginCaptchaError(true, MyAppAplicition.getInstance().getString(R.string.info_remarks));
            return;
        }
        if (StringUtils.isEmpty(phoneCode)) {
            getView().setSmsCodeError(true, MyAppAplicition.getInstance().getString(R.string.info_phone));
            return;
        }

        LoginphoneRequest request = new LoginphoneRequest();
        request.setPhone(phone);
        request.setPhone_code(phoneCode);
        getView().showLoading();
        subscriptions.add(model.loginByPhone(request).
                subscribe(wrapCallback(new LoginSubscriber())
                ));
    }

    /**
     * Asks for an SMS code for the phone typed in the view. The request carries the image captcha
     * and its id.
     */
    public void requestVerifyCode() {
        String phone = getView().getPhone();
        // The phone must be non-empty and pass isValidPhone before a code is sent. Each failure
        // shows its own message.
        if (StringUtils.isEmpty(phone)) {
            getView().setPhoneError(true, MyAppAplicition.getInstance().getString(R.string.account_input_phone));
            return;
        }
        if (!MoneyUtils.isValidPhone(phone)) {
            getView().setPhoneError(true, MyAppAplicition.getInstance().getString(R.string.account_phone));
            return;
        }
        // A loaded captcha and a typed captcha are both required, because the request below sends
        // both.
        if (verifyCodeResponse == null || StringUtils.isEmpty(getView().getPhoneLoginCaptcha())) {
            getView().setPhoneLoginCaptchaError(true, MyAppAplicition.getInstance().getString(R.string.info_remarks));
            return;
        }
        // 获取验证码
        getView().showLoading();
        GetVerifyCodeRequest request = new GetVerifyCodeRequest();
        request.setPhone(phone);
        // Type 1 is used here; the registration screen sends type 0 for its code request.
        request.setType(1);
        request.setVerify_code(getView().getPhoneLoginCaptcha());
        request.setCaptcha_id(verifyCodeResponse.getCaptcha_id());
        subscriptions.add(model.sendPhoneCode(request).
                subscribe(wrapCallback(new LoginCodeSentSubscriber(this))));


    }


    /**
     * Each call adds a new subscription. It is called on start and again after every failed login.
     */
    public void loadCaptcha() {
        subscriptions.add(model.getVerifyCode().
                subscribe(wrapCallback(new LoginVerifyCodeSubscriber(this))));
    }

    /**
     * Handles the reply for both password and phone logins.
     */
    private class LoginSubscriber extends BaseSubscriber<UserInfo> {

        @Override
        public void onNext(UserInfo response) {


            // The user is saved before fetchUserInfo runs, because fetchUserInfo reads it back
            // from UserManager to get the token.
            userInfoStore.saveUserInfo(response);
            UserManager.getInstance().saveUser(response);
            fetchUserInfo();

        }
        @Override
        public void onError(ApiException responeThrowable) {
            super.onError(responeThrowable);
            // After any login error a new captcha is loaded, so the next attempt has a fresh image
            // and id.
            loadCaptcha();
        }
    }




}
