package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.verification.SmsCodeTimer;

/**
 * Two String getters, the SmsCodeTimer through getCallback, and closeScreen.
 */
public interface PrivacyView extends MvpView {

    String getEmail();
    String getEmailCode();
    SmsCodeTimer getCallback();

    void closeScreen();

}
