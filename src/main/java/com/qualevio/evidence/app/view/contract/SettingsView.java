package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;

/**
 * Three String getters, a primitive boolean isEnabled, and onRevoke with no arguments.
 */
public interface SettingsView extends MvpView {

    String getStatus();
    String getAuthCode();
    String getAccountName();
    boolean isEnabled();

    void onRevoke();

}
