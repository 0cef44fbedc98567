/*
 * Completes a registration from a verification screen. After the agreement, SMS code and password
 * checks pass, it sends the phone, the SMS code and an encoded password, and replies go to the
 * single registerSubscriber.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.crypto.PasswordEncoder;
import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.view.contract.SettingsView;
import com.qualevio.evidence.app.view.contract.WalletView;
import com.qualevio.evidence.app.view.model.UserInfoStoreImpl;
import com.qualevio.evidence.app.net.request.CustRegisterAutoRequest;

public class RegisterVerificationPresenterImp extends BaseCommonPersenter<SettingsView> implements
        WalletView {

    /**
     * One subscriber instance is reused for every register call.
     */
    private BaseSubscriber<Object> registerSubscriber = new RegisterVerificationSubscriber(this);

    private UserInfoStoreImpl userInfoStore = new UserInfoStoreImpl();


    public void register(){
        // Checks run in order: agreement, SMS code, then password. Each failure shows a toast and
        // stops.
        if (!getView().isAgreementAccepted()){
            ToastUtils.getInstance().show(R.string.protocol);
            return;
        }


        if (StringUtils.isEmpty(getView().getSmsCode()) ) {
            ToastUtils.getInstance().show(R.string.info_phone);
            return;
        }

        if (StringUtils.isEmpty(getView().getPassword()) ) {
            ToastUtils.getInstance().show(R.string.pwd);
            return;
        }

        getView().showLoading();
        CustRegisterAutoRequest request = new CustRegisterAutoRequest();

        request.setPhone(getView().getPhone());
        request.setPhone_code(getView().getSmsCode());
        // The password goes through PasswordEncoder.encode before it is sent; the phone is not
        // checked in this method.
        request.setPasswd( PasswordEncoder.encode(getView().getPassword()));
        subscriptions.add(model.register(request)
                .subscribe(wrapCallback(registerSubscriber)));
        getView().showLoading();
    }

}
