/*
 * Refreshes the signed-in user's details each time the user center resumes. UserInfoUpdateCallback
 * receives both the presenter and the user object the request was made for.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.view.contract.UploadView;
import com.qualevio.evidence.app.view.contract.UserDetailView;

public class UserCenterPresenter extends BaseCommonPersenter<UserDetailView> implements UploadView {
    public UserCenterPresenter() {
    }



    public void loadUserCenter() {
        UserInfo user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }

        // No loading indicator is shown, so this refresh runs quietly in the background.
        subscriptions.add(model.getUserInfo(user.getApi_token()).subscribe(wrapCallback(new UserInfoUpdateCallback(this, user))));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUserCenter();
    }
}
