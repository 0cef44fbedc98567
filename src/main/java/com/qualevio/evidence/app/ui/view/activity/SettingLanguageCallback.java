/*
 * Applies a language switch when the settings dialog is confirmed, then restarts the app's screens
 * from the splash activity; cancelling does nothing.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.qualevio.common.lib.util.ActivityStack;
import com.qualevio.common.lib.util.DialogUtils;

class SettingLanguageCallback implements DialogUtils.DialogCallback {
    final SettingActivity activity;

    SettingLanguageCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        this.activity.presenter.switchLanguage();

        // clean activity stack
        ActivityStack.getInstance().finishAll();
        // The splash screen is opened only after every stacked activity has been finished, so the
        // app rebuilds from the start and no screen created before the switch stays open.
        this.activity.navigate("/main/SplashActivity");
    }

    @Override
    public void onNegative() {
    }
}
