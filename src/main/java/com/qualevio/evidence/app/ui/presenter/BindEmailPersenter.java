/*
 * Binds an email address in two steps. sendEmailCode checks the address and asks the server to
 * mail a code. submitEmailBinding checks the address and the code, then sends both. Each step
 * shows the loading indicator and hands the reply to its own subscriber, kept in subscriptions.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.util.MoneyUtils;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.net.request.SetEmailRequest;
import com.qualevio.evidence.app.net.request.VerifyMailRequest;
import com.qualevio.evidence.app.view.contract.OfflineView;
import com.qualevio.evidence.app.view.contract.PrivacyView;

/**
 * 邮箱绑定
 */
public class BindEmailPersenter
        extends BaseCommonPersenter<PrivacyView>
        implements OfflineView {

    /**
     * 提交邮箱绑定
     */
    public void submitEmailBinding() {

        // Emptiness is tested before format, so a blank field gets the empty-email toast. Each
        // check calls getEmail() again rather than caching the value.
        if (StringUtils.isEmpty(this.getView().getEmail())) {
            // 邮箱为空
            ToastUtils.getInstance().show(R.string.string_empty_email);
            return;
        }

        if (!MoneyUtils.isEmail(this.getView().getEmail())) {
            // 邮箱格式错误
            ToastUtils.getInstance().show(R.string.string_email_error);
            return;
        }

        if (StringUtils.isEmpty(this.getView().getEmailCode())) {
            // 邮箱验证码为空
            ToastUtils.getInstance().show(R.string.string_empty_email_code);
            return;
        }

        // Login is checked only after the form passes, and a missing user ends the call with no
        // toast and no loading indicator.
        final UserInfo userInfo = UserManager.getInstance().getUser();

        if (userInfo == null) {
            // 用户尚未登录
            return;
        }

        // The request re-reads the email and code from the view at this moment.
        this.getView().showLoading();
        SetEmailRequest request = new SetEmailRequest();
        request.setEmail(this.getView().getEmail());
        request.setEmail_code(this.getView().getEmailCode());
        this.subscriptions.add(this.model.setEmail(userInfo.getApi_token(), request)
                .subscribe(this.wrapCallback(new BindEmailSuccessSubscriber(this))));
    }

    /**
     * 发送邮箱验证码
     */
    public void sendEmailCode() {

        // Uses the same empty-then-format order as submitEmailBinding, but no code is needed to
        // request one.
        if (StringUtils.isEmpty(this.getView().getEmail())) {
            // 邮箱为空
            ToastUtils.getInstance().show(R.string.string_empty_email);
            return;
        }

        if (!MoneyUtils.isEmail(this.getView().getEmail())) {
            // 邮箱格式错误
            ToastUtils.getInstance().show(R.string.string_email_error);
            return;
        }

        final UserInfo userInfo = UserManager.getInstance().getUser();

        if (userInfo == null) {
            // 用户尚未登录
            return;
        }

        this.getView().showLoading();
        VerifyMailRequest request = new VerifyMailRequest();
        request.setEmail(this.getView().getEmail());
        // types is fixed at 4, the same value BindPhonePersenter sends as type for its phone code.
        request.setTypes(4);
        this.subscriptions.add(this.model.verifyMail(userInfo.getApi_token(), request).subscribe(this.wrapCallback(new BindEmailCodeSentSubscriber(this))));
    }
}
