package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.view.contract.VisionInfoPresenterView;
import com.qualevio.evidence.app.view.contract.WebView2;

public class VersionInfoPersenter extends BaseCommonPersenter<VisionInfoPresenterView> implements WebView2 {
    public VersionInfoPersenter() {
    }

    @Override
    public void loadVersionInfo() {
        UserInfo user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        getView().showLoading();
        subscriptions.add(model.getVersionInfo(user.getApi_token())
                .a(wrapCallback(new AppVersionSubscriber(this))));
    }
}
