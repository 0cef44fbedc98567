package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.verification.SmsCodeTimer;

/**
 * Screen contract that also hands its SmsCodeTimer to callers through getSmsCodeTimer.
 */
public interface SettingsHeaderView extends MvpView {

    String getSmsCode();
    String getPhone();
    void closeScreen();
    SmsCodeTimer getSmsCodeTimer();

}
