package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.verification.SmsCodeTimer;

/**
 * Account form contract; each two-argument setter pairs a visibility flag with a hint, and
 * getSmsCodeTimer supplies the SmsCodeTimer.
 */
public interface AccountView extends MvpView {

    String getSmsCode();
    String getPassword();
    String getPhone();
    String getCaptcha();
    SmsCodeTimer getSmsCodeTimer();

    void showCaptcha(String imageData);
    void setPhoneError(boolean visible, String hint);
    void setPasswordError(boolean visible, String hint);
    void setSmsCodeError(boolean visible, String hint);
    void setCaptchaError(boolean visible, String hint);

    void closeScreen();

}
