/*
 * Checks for an app update for the logged-in user. It shows loading, requests the app version with
 * the user's api token, and leaves the reply to AppUpdateSubscriber.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.view.contract.AppVersionUpdateView;
import com.qualevio.evidence.app.view.contract.EmailView;

/**
 * Main Presenter
 *
*/

public class MainPresenter extends BaseCommonPersenter<AppVersionUpdateView> implements EmailView {
    public void checkAppVersion() {

        UserInfo userInfo = UserManager.getInstance().getUser();
        // With no user there is no token, so the check is skipped before loading is shown.
        if (userInfo==null){
            return;
        }
        getView().showLoading();

        subscriptions.add(model.getAppVersion(userInfo.getApi_token())
                .subscribe(wrapCallback(new AppUpdateSubscriber(this))));
    }


}
