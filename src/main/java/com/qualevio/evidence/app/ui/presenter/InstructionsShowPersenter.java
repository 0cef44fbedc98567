/*
 * Loads instructions for IdLookupView when the presenter is created. If a user is stored, it shows
 * loading and sends an InstructionsRequest whose trans comes from the view's getData, with the
 * result going to InstructionsObserver.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.net.request.InstructionsRequest;
import com.qualevio.evidence.app.view.contract.IdLookupView;
import com.qualevio.evidence.app.view.contract.VideoView;

public class InstructionsShowPersenter extends BaseCommonPersenter<IdLookupView> implements VideoView {

    @Override
    protected void onCreate() {
        super.onCreate();
        loadInstructions();
    }

    public void loadInstructions() {
        UserInfo userInfo = UserManager.getInstance().getUser();
        if (userInfo == null) {
            return;
        }
        getView().showLoading();
        InstructionsRequest request = new InstructionsRequest();
        // The view must be able to supply getData by onCreate, because loading starts there.
        request.setTrans(getView().getData());
        subscriptions.add(model.getInstructions(userInfo.getApi_token(), request)
                .subscribe(wrapCallback(new InstructionsObserver(this))));
    }

}
