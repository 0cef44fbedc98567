package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;

/**
 * Keeps errors and tips as two methods, each taking a plain message String.
 */
public interface SettingsInputView extends MvpView {

    void showError(String msg);
    void showTip(String msg);

}
