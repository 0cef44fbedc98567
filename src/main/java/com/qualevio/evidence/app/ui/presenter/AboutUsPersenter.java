/*
 * Asks the server for app information of a caller-chosen type for the stored user and sends the
 * reply to AboutUsInfoSubscriber.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.net.request.AppinfoRequest;
import com.qualevio.evidence.app.view.contract.AboutView;
import com.qualevio.evidence.app.view.contract.SettingsInputView;

public class AboutUsPersenter
        extends BaseCommonPersenter<SettingsInputView>
        implements AboutView {

    /**
     * Shows the loading indicator, then passes operationType unchanged to both the request and the
     * subscriber. A stored user is a precondition, because getUser() is dereferenced without a
     * null check.
     */
    public void loadAppInfo(final int operationType) {

        this.getView().showLoading();
        AppinfoRequest request = new AppinfoRequest();
        request.setType(operationType);
        this.subscriptions.add(this.model.getAppInfo(UserManager.getInstance().getUser().getApi_token(), request)
                .subscribe(this.wrapCallback(new AboutUsInfoSubscriber(this, operationType))));
    }
}
