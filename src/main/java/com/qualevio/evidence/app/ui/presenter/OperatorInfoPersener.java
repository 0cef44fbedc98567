/*
 * Handles cloud identity authentication for the logged-in user. Each resume reloads the operator
 * list, submitCloudAuth sends the name and ID number typed in the view, and submitEndCloudAuth
 * sends a request id and a verify token. Each call shows loading first and sends the user's api
 * token. Replies go to OperatorListSubscriber, OperatorCloudAuthSubscriber and
 * OperatorRefreshSubscriber.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.view.contract.OperatorView;
import com.qualevio.evidence.app.view.contract.QueryView;
import com.qualevio.evidence.app.net.request.CloudAuthRequest;
import com.qualevio.evidence.app.net.request.EndCloudAuthRequest;

public class OperatorInfoPersener extends BaseCommonPersenter<OperatorView> implements QueryView {

    @Override
    protected void onResume() {
        super.onResume();
        loadCloudAuthStatus();
    }

    public void loadCloudAuthStatus() {
        UserInfo userInfo = UserManager.getInstance().getUser();
        if (userInfo==null){
            return;
        }
        getView().showLoading();
        subscriptions.add(model.getOperatorList(userInfo.getApi_token())
                .subscribe(wrapCallback(new OperatorListSubscriber(this))));
    }


    public void submitCloudAuth() {
        // The name is checked first. getTag then supplies the value that is checked with the
        // ID-card prompt and sent as the request's id.
        if (StringUtils.isEmpty(getView().name())) {
            ToastUtils.getInstance().show(R.string.user_certification_name);
            return;
        }

        if (StringUtils.isEmpty(getView().getTag())) {
            ToastUtils.getInstance().show(R.string.enter_ID_card_number);
            return;
        }

        // The user check comes after the field checks, so with no user a filled form returns
        // silently.
        UserInfo userInfo = UserManager.getInstance().getUser();
        if (userInfo==null){
            return;
        }
        getView().showLoading();
        CloudAuthRequest request = new CloudAuthRequest();
        request.setName(getView().name());
        request.setId(getView().getTag());
        subscriptions.add(model.cloudAuth(userInfo.getApi_token(),request)
                .subscribe(wrapCallback(new OperatorCloudAuthSubscriber(this))));

    }

    /**
     * The user is read here without a null check, so this must only run while a user is logged in.
     */
    public void submitEndCloudAuth(String requestId,String verifyToken) {


        getView().showLoading();
        EndCloudAuthRequest request = new EndCloudAuthRequest();
        request.setRequest_id(requestId);
        request.setVerify_token(verifyToken);
        subscriptions.add(model.endCloudAuth( UserManager.getInstance().getUser().getApi_token(),request)
                .subscribe(wrapCallback(new OperatorRefreshSubscriber(this))));

    }




}
