/*
 * On confirm, sends the signed-in user to one of three real-name authentication pages, chosen from
 * the cached user's real-name flag and account type; cancel does nothing.
 */
package com.qualevio.evidence.app.ui.view.fragment;

import com.qualevio.common.lib.util.DialogUtils;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;

/**
 * 首页 - 实名认证引导回调
 */
class AuthNavigationCallback implements DialogUtils.DialogCallback {

    final HomeFragment fragment;

    AuthNavigationCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        // This expects UserManager to hold a user with details. Flags 0, 2 and 3 lead to a page,
        // and any other flag closes the dialog without navigating.
        UserInfo.UserDetailsInfo user = UserManager.getInstance().getUser().getData();
        if (user.getReal_name_flag() == 0
                || user.getReal_name_flag() == 2
                || user.getReal_name_flag() == 3) {
            // Types 0 and 1 each have their own page, and every other type value goes to the main
            // authentication page.
            if (user.getType() == 0) {
                fragment.navigate("/me/AuthenticationNoRealNameActivity");
            } else if (user.getType() == 1) {
                fragment.navigate("/me/AuthenticationRealNameActivity");
            } else {
                fragment.navigate("/me/AuthenticationRealNameMainActivity");
            }
        }
    }

    @Override
    public void onNegative() {
    }
}
