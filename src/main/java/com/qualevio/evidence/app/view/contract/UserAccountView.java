package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.verification.SmsCodeTimer;

/**
 * User account form contract; the six two-argument setters each take a visibility flag and a hint,
 * and isChecked returns a primitive boolean.
 */
public interface UserAccountView extends MvpView {

    String getIdCard();
    String getUserName();
    String getRemark();
    String getMobile();
    String getEmail();
    String getExtra();
    SmsCodeTimer getCallback();
    boolean isChecked();

    void setUserName(String userName);
    void setValue(boolean visible, String hint);
    void setFlag(boolean visible, String hint);
    void setOption(boolean visible, String hint);
    void setState(boolean visible, String hint);
    void setNotice(boolean visible, String hint);
    void setExtra(boolean visible, String hint);

    void refresh();
    void clearInput();

}
