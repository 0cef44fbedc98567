/*
 * Loads fee information for FeeStandardView as soon as the presenter is created. If a user is
 * stored, it shows loading, requests the fee info with the user's API token and passes the result
 * to FreightBasisObserver. Without a user, nothing happens.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.view.contract.FeeStandardView;
import com.qualevio.evidence.app.view.contract.OrderView;

public class FreightBasisPersenter extends BaseCommonPersenter<FeeStandardView> implements OrderView {
    @Override
    protected void onCreate() {
        super.onCreate();
        loadFreightBasis();
    }

    public void loadFreightBasis() {
        UserInfo userInfo = UserManager.getInstance().getUser();
        if (userInfo == null) {
            return;
        }
        getView().showLoading();
        subscriptions.add(model.getFeeInfo(userInfo.getApi_token())
                .subscribe(wrapCallback(new FreightBasisObserver(this))));
    }

}
