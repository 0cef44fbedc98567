/*
 * Drives the change-phone-number screen. It reads the phone and SMS code from its view, checks
 * them, and then sends either a code request or a mobile update through the shared model. Each
 * request is added to subscriptions. Its result goes to one of two subscribers that are created
 * once with the presenter and reused for every call. updateMobile only checks that the code is
 * non-empty; whether the code matches is left to the server.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.MoneyUtils;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.net.request.GetVerifyCodeRequest;
import com.qualevio.evidence.app.net.request.UpdateMobileRequest;
import com.qualevio.evidence.app.view.contract.SettingsHeaderView;
import com.qualevio.evidence.app.view.contract.UpdateMobileView;

public class RestPhoneNumberPresenter extends BaseCommonPersenter<SettingsHeaderView> implements UpdateMobileView {

    /**
     * Both subscribers hold this presenter and are reused across repeated taps, so every request
     * of the same kind reports to the same object.
     */
    private BaseSubscriber<Object> codeObserver = new RestPhoneCodeSentSubscriber(this);
    private BaseSubscriber<Object> updateObserver = new RestPhoneSuccessSubscriber(this);

    public RestPhoneNumberPresenter() {
    }


    @Override
    public void sendVerifyCode() {
        String phone = getView().getPhone();

        if (StringUtils.isEmpty(phone)) {
            ToastUtils.getInstance().show(R.string.register_activity_toast_enter_phone);
            return;
        }

        if (!MoneyUtils.isValidPhone(phone)) {
            ToastUtils.getInstance().show(R.string.register_activity_toast_enter_true_phone);
            return;
        }

        // The loading indicator is shown only after both checks pass, so a rejected number never
        // leaves a spinner on screen.
        getView().showLoading();
        GetVerifyCodeRequest request = new GetVerifyCodeRequest();
        request.setPhone(phone);
        subscriptions.add(model.sendPhoneCode(request)
                .subscribe(wrapCallback(codeObserver)));
    }

    @Override
    public void updateMobile() {
        // Unlike sendVerifyCode, this method reads the phone from the view again at each check,
        // and it shows no loading indicator before the request.
        if (StringUtils.isEmpty(getView().getPhone())) {
            ToastUtils.getInstance().show(R.string.login_activity_edittext_username);
            return;
        }

        if (!MoneyUtils.isValidPhone(getView().getPhone())) {
            ToastUtils.getInstance().show(R.string.register_activity_toast_enter_true_phone);
            return;
        }

        if (StringUtils.isEmpty(getView().getSmsCode())) {
            ToastUtils.getInstance().show(R.string.rest_phone_number_v_code_tip_error);
            return;
        }

        UpdateMobileRequest request = new UpdateMobileRequest();
        // The customer id is taken from the signed-in user held by UserManager, not from the view.
        request.setCustId(UserManager.getInstance().getUser().getUser_id());
        request.setMobile(getView().getPhone());
        request.setVerifyCode(getView().getSmsCode());
        subscriptions.add(model.updateMobile(request)
                .subscribe(wrapCallback(updateObserver)));

    }
}
