/*
 * Merges freshly fetched user details into the given user, saves that user through UserManager,
 * and then shows the details on the presenter's view.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.view.contract.UserDetailUpdateView;

class MeUserInfoSubscriber extends BaseSubscriber<UserInfo.UserDetailsInfo> {
    final MePresenter presenter;
    final UserInfo userInfo;

    MeUserInfoSubscriber(MePresenter presenter, UserInfo userInfo) {
        this.presenter = presenter;
        this.userInfo = userInfo;
    }

    @Override
    public void onNext(UserInfo.UserDetailsInfo details) {
        // Setting the data before saving means the saved user carries the new details.
        this.userInfo.setData(details);
        UserManager.getInstance().saveUser(this.userInfo);
        ((UserDetailUpdateView)this.presenter.getView()).showUserInfo(details);
    }
}
