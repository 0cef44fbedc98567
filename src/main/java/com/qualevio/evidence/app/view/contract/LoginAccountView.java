package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.verification.SmsCodeTimer;

/**
 * Login form contract; isLoggedIn returns a primitive boolean, and the five setters after setName
 * each pair a visibility flag with a hint.
 */
public interface LoginAccountView extends MvpView {

    String getRegion();
    String getSecret();
    String getUserName();
    String getToken();
    String getPassword();
    boolean isLoggedIn();
    SmsCodeTimer getCallback();

    void setName(String name);
    void setExtra(boolean visible, String hint);
    void setValue(boolean visible, String hint);
    void setFlagValue(boolean visible, String hint);
    void setState(boolean visible, String hint);
    void setOption(boolean visible, String hint);

    void refresh();

}
