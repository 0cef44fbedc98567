/*
 * Answers the splash screen's questions from stored login tags. The saved token is the stored
 * first-launch tag, and a saved account exists when the login info tag is not empty.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.view.model.LoginTagStoreImpl;
import com.qualevio.evidence.app.view.contract.MessageListView;
import com.qualevio.evidence.app.view.contract.NetworkStateView;

public class SplashPresenterImp extends BaseCommonPersenter<NetworkStateView> implements MessageListView {


    private LoginTagStoreImpl preferences = new LoginTagStoreImpl();

    public SplashPresenterImp() {
    }


    @Override
    public String getSavedToken() {
        return preferences.getFirstLaunchTag();
    }

    @Override
    public boolean hasSavedAccount() {
        return !StringUtils.isEmpty(preferences.getLoginInfoTag());
    }
}
