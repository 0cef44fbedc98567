/*
 * Reloads the logged-in user's profile each time the screen resumes. It sends the api token and
 * hands the reply, together with the cached user, to MeUserInfoSubscriber.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.view.contract.GuideView;
import com.qualevio.evidence.app.view.contract.UserDetailUpdateView;

/**
 * My Presenter
 *
*/

public class MePresenter extends BaseCommonPersenter<UserDetailUpdateView> implements GuideView {

    @Override
    protected void onResume() {
        super.onResume();
        loadUserProfile();
    }

    public void loadUserProfile() {
        UserInfo userInfo = UserManager.getInstance().getUser();
        // Without a logged-in user nothing is requested.
        if (userInfo==null){
            return;
        }
        subscriptions.add(model.getUserInfo(userInfo.getApi_token()).subscribe(wrapCallback(new MeUserInfoSubscriber(this,userInfo))));
    }
}
