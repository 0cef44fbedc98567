/*
 * Requests app information of a given type for an AddressView and passes the result to
 * HelpCenterObserver.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.net.request.AppinfoRequest;
import com.qualevio.evidence.app.view.contract.AddressView;
import com.qualevio.evidence.app.view.contract.QrCodeView;

public class HelpCenterPersenter extends BaseCommonPersenter<AddressView> implements QrCodeView {

    public void loadAppInfo(int type) {
        getView().showLoading();
        AppinfoRequest appinfoRequest = new AppinfoRequest();
        appinfoRequest.setType(type);
        // This needs a logged-in user, because the API token is read from the stored user with no
        // null check.
        subscriptions.add(model.getAppInfo(UserManager.getInstance().getUser().getApi_token(), appinfoRequest)
                .subscribe(wrapCallback(new HelpCenterObserver(this))));
    }
}
