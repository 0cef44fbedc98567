package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.verification.SmsCodeTimer;

/**
 * Has onSuccess and a free-text showMessage, plus its SmsCodeTimer through getCallback.
 */
public interface RecordView extends MvpView {

    SmsCodeTimer getCallback();
    void onSuccess();
    void showMessage(String message);

}
