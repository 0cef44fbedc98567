package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.verification.SmsCodeTimer;

/**
 * User account form contract; the six two-argument setters each take a visibility flag and a hint,
 * and isPasswordLogin returns a primitive boolean.
 */
public interface UserAccountView extends MvpView {

    String getSmsCode();
    String getUserName();
    String getPhoneLoginCaptcha();
    String getPassword();
    String getPasswordLoginCaptcha();
    String getPhone();
    SmsCodeTimer getSmsCodeTimer();
    boolean isPasswordLogin();

    void showCaptcha(String imageData);
    void setSmsCodeError(boolean visible, String hint);
    void setPhoneError(boolean visible, String hint);
    void setPasswordError(boolean visible, String hint);
    void setUserNameError(boolean visible, String hint);
    void setPhoneLoginCaptchaError(boolean visible, String hint);
    void setPasswordLoginCaptchaError(boolean visible, String hint);

    void closeScreen();
    void openMainScreen();

}
