package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.verification.SmsCodeTimer;

/**
 * Two String getters, the SmsCodeTimer through getSmsCodeTimer, and closeScreen.
 */
public interface PrivacyView extends MvpView {

    String getEmail();
    String getEmailCode();
    SmsCodeTimer getSmsCodeTimer();

    void closeScreen();

}
