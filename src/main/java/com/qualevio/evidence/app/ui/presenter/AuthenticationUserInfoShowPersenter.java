/*
 * Loads the stored user's real-name record when the presenter is created, showing the loading
 * indicator, and hands the reply to UserInfoShowSubscriber.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.view.contract.MapView;
import com.qualevio.evidence.app.view.contract.RealOrgSubmitView;

/**
 * 获取用户信息
 */
public class AuthenticationUserInfoShowPersenter
        extends BaseCommonPersenter<RealOrgSubmitView> implements MapView {

    @Override
    protected void onCreate() {

        super.onCreate();

        loadUserInfo();
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo() {

        // With no stored user the method returns before showLoading, so nothing changes on screen.
        final UserInfo userInfo = UserManager.getInstance().getUser();

        if (userInfo == null) {
            // 用户尚未登录
            return;
        }

        this.getView().showLoading();
        this.subscriptions.add(this.model.getRealInfo(userInfo.getApi_token())
                .subscribe(this.wrapCallback(new UserInfoShowSubscriber(this))));
    }
}
