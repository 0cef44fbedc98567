/*
 * On confirm, logs the user out: it finishes the hosting activity, clears the stored user, and
 * opens the login screen through that activity.
 */
package com.qualevio.evidence.app.ui.view.fragment;

import com.qualevio.common.lib.util.DialogUtils;
import com.qualevio.evidence.app.manager.UserManager;

/**
 * 退出登录回调
 */
class LogoutCallback implements DialogUtils.DialogCallback {

    final MeFragment fragment;

    LogoutCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        // finish() only schedules the close, so the activity can still be used for gotoLogin
        // below.
        fragment.activity.finish();
        UserManager.getInstance().clearUser();
        fragment.activity.gotoLogin();
    }

    @Override
    public void onNegative() {
    }
}
