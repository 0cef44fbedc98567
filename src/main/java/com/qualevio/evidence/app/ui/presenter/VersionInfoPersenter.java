/*
 * Requests the app version for the signed-in user, showing loading first, and passes the result to
 * AppVersionSubscriber. With no user it returns without doing anything.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.view.contract.AppVersionCheckView;
import com.qualevio.evidence.app.view.contract.VersionInfoActions;

public class VersionInfoPersenter extends BaseCommonPersenter<AppVersionCheckView> implements VersionInfoActions {
    public VersionInfoPersenter() {
    }

    public void loadVersionInfo() {
        UserInfo user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        getView().showLoading();
        subscriptions.add(model.getAppVersion(user.getApi_token())
                .subscribe(wrapCallback(new AppVersionSubscriber(this))));
    }
}
