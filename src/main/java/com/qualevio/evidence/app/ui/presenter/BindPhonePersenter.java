/*
 * Binds a phone number in two steps. sendPhoneCode asks the server to send a code to the entered
 * number. submitPhoneBinding sends the number with the code. Each step checks the user first, then
 * the fields, shows the loading indicator and hands the reply to its own subscriber.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.net.request.BindPhoneRequest;
import com.qualevio.evidence.app.net.request.GetVerifyCodeRequest;
import com.qualevio.evidence.app.view.contract.ReceiptView;
import com.qualevio.evidence.app.view.contract.SecurityView;

/**
 * 手机绑定
 */
public class BindPhonePersenter
        extends BaseCommonPersenter<SecurityView>
        implements ReceiptView {

    /**
     * 提交手机绑定
     */
    public void submitPhoneBinding() {

        // The user, phone and code are read before any check, but the user check runs first. A
        // logged-out call therefore returns with no toast, even when the fields are empty.
        final UserInfo userInfo = UserManager.getInstance().getUser();
        final String phone = this.getView().getPhone();
        final String captcha = this.getView().getPhoneCode();

        if (userInfo == null) {
            return;
        }

        // Only emptiness is tested for both fields, each with its own toast.
        if (StringUtils.isEmpty(phone)) {
            // 手机号为空
            ToastUtils.getInstance().show(R.string.string_empty_mobilephone);
            return;
        }
        if (StringUtils.isEmpty(captcha)) {
            // 验证码为空
            ToastUtils.getInstance().show(R.string.str_captcha_empty);
            return;
        }

        this.getView().showLoading();
        BindPhoneRequest request = new BindPhoneRequest();
        // getPhone() and getPhoneCode() are called again rather than using the phone and captcha
        // locals, so the request carries the view's values at send time.
        request.setPhone(this.getView().getPhone());
        request.setPhone_code(this.getView().getPhoneCode());
        this.subscriptions.add(this.model.setPhoneNum(userInfo.getApi_token(), request).subscribe(this.wrapCallback(new BindPhoneSubscriber(this))));
    }

    /**
     * 获取验证码
     */
    public void sendPhoneCode() {

        final UserInfo userInfo = UserManager.getInstance().getUser();
        final String phoneNumber = this.getView().getPhone();

        if (userInfo == null) {
            return;
        }

        if (StringUtils.isEmpty(phoneNumber)) {
            // 手机号为空
            ToastUtils.getInstance().show(R.string.string_empty_mobilephone);
            return;
        }

        this.getView().showLoading();
        GetVerifyCodeRequest request = new GetVerifyCodeRequest();
        request.setPhone(phoneNumber);
        // type is fixed at 4, the same value BindEmailPersenter sends as types for its email code.
        request.setType(4);
        this.subscriptions.add(this.model.sendUserPhoneCode(userInfo.getApi_token(), request)
                .subscribe(this.wrapCallback(new BindPhoneCodeSentSubscriber(this))));
    }
}
