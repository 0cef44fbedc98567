/*
 * Finishes a phone number change. After a success toast, it writes the number entered on the view
 * into the current user's details, persists the user, and closes the screen.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.entity.UserInfo;

class RestPhoneSuccessSubscriber extends BaseSubscriber<Object> {
    final RestPhoneNumberPresenter presenter;

    RestPhoneSuccessSubscriber(RestPhoneNumberPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object result) {
        ToastUtils.getInstance().show(R.string.rest_phone_number_success_tip);
        // The stored user takes the new number before it is saved back and the view closes.
        UserInfo userInfo = UserManager.getInstance().getUser();
        // The number is read from the view when the response arrives, not captured when the
        // request was sent.
        userInfo.getData().setPhone(presenter.getView().getPhone());
        UserManager.getInstance().saveUser(userInfo);
        this.presenter.getView().closeScreen();
    }
}
