/*
 * Loads the stored user's real-name record as soon as the presenter is created and hands the reply
 * to AuthCompanyInfoSubscriber.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.view.contract.EditView;
import com.qualevio.evidence.app.view.contract.RealOrgView;

public class AuthenticationCommpayInfoShowPersenter
        extends BaseCommonPersenter<RealOrgView> implements EditView {

    @Override
    protected void onCreate() {

        super.onCreate();

        loadCommpayInfo();
    }

    /**
     * 获取企业信息
     */
    public void loadCommpayInfo() {

        // With no stored user the method returns silently, so no request is sent and no message or
        // loading indicator appears.
        final UserInfo userInfo = UserManager.getInstance().getUser();

        if (userInfo == null) {
            // 用户尚未登录
            return;
        }

        this.subscriptions.add(this.model.getRealInfo(userInfo.getApi_token())
                .subscribe(this.wrapCallback(new AuthCompanyInfoSubscriber(this))));
    }
}
