/*
 * Merges freshly fetched user details into the UserInfo it was given and saves that object through
 * UserManager's saveUser. It never touches the presenter's view, and errors get the inherited
 * handling.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;

class UserDetailsSubscriber extends BaseSubscriber<UserInfo.UserDetailsInfo> {
    final EvidenceManagementPresenter presenter;
    final UserInfo userInfo;

    UserDetailsSubscriber(EvidenceManagementPresenter presenter, UserInfo userInfo) {
        this.presenter = presenter;
        this.userInfo = userInfo;
    }

    @Override
    public void onNext(UserInfo.UserDetailsInfo userDetailsInfo) {
        userInfo.setData(userDetailsInfo);
        UserManager.getInstance().saveUser(userInfo);
    }
}
