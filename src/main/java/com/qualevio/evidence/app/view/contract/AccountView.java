package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.verification.SmsCodeTimer;

/**
 * Account form contract; each two-argument setter pairs a visibility flag with a hint, and
 * getCallback supplies the SmsCodeTimer.
 */
public interface AccountView extends MvpView {

    String getSmsCode();
    String getPassword();
    String getPhone();
    String getCaptcha();
    SmsCodeTimer getCallback();

    void showCaptcha(String imageData);
    void setField(boolean visible, String hint);
    void setOtherField(boolean visible, String hint);
    void setCode(boolean visible, String hint);
    void setStatus(boolean visible, String hint);

    void submit();

}
