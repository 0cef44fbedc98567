package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.verification.SmsCodeTimer;

/**
 * Has onSuccess and a free-text showMessage, plus its SmsCodeTimer through getSmsCodeTimer.
 */
public interface RecordView extends MvpView {

    SmsCodeTimer getSmsCodeTimer();
    void onSuccess();
    void showMessage(String message);

}
