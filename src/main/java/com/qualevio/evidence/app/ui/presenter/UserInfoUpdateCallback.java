/*
 * Applies fetched user details. The details replace the data of the user passed in, which is
 * changed in place, then saved through UserManager. Finally the view shows the details.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;

/**
 * 更新用户信息的回调
 */
class UserInfoUpdateCallback extends BaseSubscriber<UserInfo.UserDetailsInfo> {

    final UserCenterPresenter presenter;
    final UserInfo user;

    UserInfoUpdateCallback(UserCenterPresenter presenter, UserInfo user) {
        this.presenter = presenter;
        this.user = user;
    }

    @Override
    public void onNext(UserInfo.UserDetailsInfo details) {
        user.setData(details);
        UserManager.getInstance().saveUser(user);
        presenter.getView().showUserDetails(details);
    }
}
