package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.verification.SmsCodeTimer;

/**
 * Registration form contract; isAgreementAccepted returns a primitive boolean, and the five
 * setters after showCaptcha each pair a visibility flag with a hint.
 */
public interface LoginAccountView extends MvpView {

    String getCaptcha();
    String getSmsCode();
    String getUserName();
    String getPhone();
    String getPassword();
    boolean isAgreementAccepted();
    SmsCodeTimer getSmsCodeTimer();

    void showCaptcha(String imageData);
    void setUserNameError(boolean visible, String hint);
    void setSmsCodeError(boolean visible, String hint);
    void setPhoneError(boolean visible, String hint);
    void setCaptchaError(boolean visible, String hint);
    void setPasswordError(boolean visible, String hint);

    void closeScreen();

}
