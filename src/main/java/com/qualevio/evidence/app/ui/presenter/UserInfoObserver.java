/*
 * Writes fetched user details into the UserInfo object it was built with and saves that object
 * through UserManager, so the stored user carries the new details.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.entity.UserInfo;

class UserInfoObserver extends BaseSubscriber<UserInfo.UserDetailsInfo> {
    final HomePresenter presenter;
    final UserInfo userInfo;

    UserInfoObserver(HomePresenter presenter, UserInfo userInfo) {
        this.presenter = presenter;
        this.userInfo = userInfo;
    }

    @Override
    public void onNext(UserInfo.UserDetailsInfo response) {
        this.userInfo.setData(response);
        UserManager.getInstance().saveUser(this.userInfo);
    }
}
