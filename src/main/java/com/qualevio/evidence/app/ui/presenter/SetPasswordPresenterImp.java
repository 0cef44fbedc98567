/*
 * Checks the old, new and confirm passwords from the view. If all checks pass and a user is signed
 * in, it sends a change request authorized with that user's API token. The checks run in order,
 * and the first failure shows its message and stops, so the user sees one message at a time.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.util.MoneyUtils;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.net.request.SetPwdRequest;
import com.qualevio.evidence.app.view.contract.IdentityVerifyView;
import com.qualevio.evidence.app.view.contract.ProductView;

public class SetPasswordPresenterImp extends BaseCommonPersenter<ProductView> implements IdentityVerifyView {


    public SetPasswordPresenterImp() {
    }

    public void submitNewPassword() {
        if (StringUtils.isEmpty(getView().getOldPassword())) {
            ToastUtils.getInstance().show(R.string.update_pwd_hit_1);
            return;
        }

        if (StringUtils.isEmpty(getView().getNewPassword())) {
            ToastUtils.getInstance().show(R.string.update_pwd_hit_2);
            return;
        }

        if (!MoneyUtils.isValidPassword(getView().getNewPassword())) {
            ToastUtils.getInstance().show(R.string.register_activity_toast_enter_pwd_error);
            return;
        }

        // Compared with equals, so the confirmation must match exactly, including case and spaces.
        // A null confirmation makes the comparison false.
        if (!getView().getNewPassword().equals(getView().getConfirmPassword())) {
            ToastUtils.getInstance().show(R.string.update_pwd_error_tip);
            return;
        }

        // The user check comes after all the field checks. With no signed-in user, the method
        // returns silently after every check has passed, with no toast and no loading indicator.
        UserInfo user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        getView().showLoading();
        SetPwdRequest request = new SetPwdRequest();
        request.setOld_passwd(getView().getOldPassword());
        request.setNew_passwd(getView().getNewPassword());
        subscriptions.add(model.setPassword(user.getApi_token(), request)
                .subscribe(wrapCallback(new SetPasswordSubscriber(this))));
    }
}
