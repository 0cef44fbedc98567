package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.verification.SmsCodeTimer;

/**
 * Same shape as PrivacyView: two Strings, an SmsCodeTimer and closeScreen.
 */
public interface SecurityView extends MvpView {

    String getPhoneCode();
    String getPhone();
    SmsCodeTimer getSmsCodeTimer();

    void closeScreen();

}
