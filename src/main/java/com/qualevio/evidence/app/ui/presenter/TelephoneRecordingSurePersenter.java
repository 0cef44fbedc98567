/*
 * Binds a call between two numbers from the view, then queries or unbinds that binding using the
 * mapping id from the bind response. Nothing in this class sets bindResponse or bound, which are
 * package-visible. queryCall and unbindCall therefore do nothing until something else has stored a
 * bind response, and unbindCall also waits until bound is true.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.net.request.CallBindRequest;
import com.qualevio.evidence.app.net.request.QueryCallRequest;
import com.qualevio.evidence.app.net.request.UnbindCallRequest;
import com.qualevio.evidence.app.net.response.CallBindResponse;
import com.qualevio.evidence.app.view.contract.CallBindView;
import com.qualevio.evidence.app.view.contract.SplashView;

public class TelephoneRecordingSurePersenter extends BaseCommonPersenter<CallBindView> implements SplashView {
    CallBindResponse bindResponse;
    private String mappingId;
    boolean bound = false;
    int retryCount = 0;
    public void bindCall() {
        UserInfo user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        getView().showLoading();
        CallBindRequest request = new CallBindRequest();
        request.setCalled(getView().getPhoneNumber());
        // The caller is taken from the view's code field, while the called number comes from its
        // phone number field.
        request.setCaller(getView().getCode());
        request.setDis_flag("0");
        subscriptions.add(model.bindCall(user.getApi_token(), request)
                .subscribe(wrapCallback(new CallBindSubscriber(this))));
    }

    public void queryCall() {
        UserInfo user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        if(bindResponse != null && StringUtils.isEmpty(mappingId)) {
            // onBindSuccess is called on the view before the query is sent, every time queryCall
            // passes its checks, not when the query result arrives.
            getView().onBindSuccess();
            QueryCallRequest request = new QueryCallRequest();
            request.setMapping_id(bindResponse.getMappingId());
            subscriptions.add(model.queryCall(user.getApi_token(), request).subscribe(wrapCallback(new TelephoneRecordingQueryCallback(this))));
        }
    }

    public void unbindCall() {
        UserInfo user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
       if(bindResponse != null && StringUtils.isEmpty(mappingId)) {
           // Without a confirmed binding, the unbind returns before showing loading, so no request
           // is made.
           if(!bound)return;
           getView().showLoading();
           UnbindCallRequest request = new UnbindCallRequest();
           request.setMapping_id(bindResponse.getMappingId());
           subscriptions.add(model.unbindCall(user.getApi_token(), request).subscribe(wrapCallback(new TelephoneRecordingSureSubscriber(this))));
       }
    }
}
