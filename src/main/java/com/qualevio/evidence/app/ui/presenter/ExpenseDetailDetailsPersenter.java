/*
 * Shows one expense entry. Each resume calls loadDetail, which, with a logged-in user, shows
 * loading and requests the consume detail by the view's ID. ExpenseDetailsSubscriber handles the
 * reply.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.net.request.ConsumeDetailRequest;
import com.qualevio.evidence.app.view.contract.ConsumeItemView;
import com.qualevio.evidence.app.view.contract.KeyboardView;

/**
 * 消费详情
 */
public class ExpenseDetailDetailsPersenter extends BaseCommonPersenter<ConsumeItemView> implements KeyboardView {


    public void loadDetail() {
        UserInfo user = UserManager.getInstance().getUser();
        if (user == null) return;
        getView().showLoading();
        ConsumeDetailRequest request = new ConsumeDetailRequest();
        request.setId(getView().getId());
        subscriptions.add(model.getConsumeDetail(user.getApi_token(), request)
                .subscribe(wrapCallback(new ExpenseDetailsSubscriber(this))));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back to the screen fetches the entry
        // again.
        loadDetail();
    }
}
