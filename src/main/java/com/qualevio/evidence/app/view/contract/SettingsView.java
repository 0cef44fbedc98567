package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;

/**
 * Three String getters, a primitive boolean isAgreementAccepted, and showRegisteredDialog with no
 * arguments.
 */
public interface SettingsView extends MvpView {

    String getSmsCode();
    String getPhone();
    String getPassword();
    boolean isAgreementAccepted();

    void showRegisteredDialog();

}
