package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.entity.UserInfo;

class LoginUserInfoSubscriber extends BaseSubscriber<UserInfo.UserDetailsInfo> {
    final LoginPresenterImp presenter;
    final UserInfo userInfo;

    LoginUserInfoSubscriber(LoginPresenterImp presenter, UserInfo userInfo) {
        this.presenter = presenter;
        this.userInfo = userInfo;
    }

    @Override
    public void onNext(UserInfo.UserDetailsInfo details) {
        // The details are attached to the given user before saving, so the stored user carries
        // them. The screen closes and the main screen opens after the save.
        this.userInfo.setData(details);
        UserManager.getInstance().saveUser(this.userInfo);
        this.presenter.getView().closeScreen();
        this.presenter.getView().openMainScreen();
    }
}
