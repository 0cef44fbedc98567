package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;

/**
 * Three String getters, a primitive boolean isEnabled, and onRevoke with no arguments.
 */
public interface SettingsView extends MvpView {

    String getSmsCode();
    String getPhone();
    String getPassword();
    boolean isEnabled();

    void onRevoke();

}
