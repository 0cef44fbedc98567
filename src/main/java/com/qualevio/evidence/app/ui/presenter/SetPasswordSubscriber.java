/*
 * On each emitted result shows the reset-password success toast, then asks the presenter's view to
 * close the screen; the payload is ignored.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;

class SetPasswordSubscriber extends BaseSubscriber {
    final SetPasswordPresenterImp presenter;

    SetPasswordSubscriber(SetPasswordPresenterImp presenter) {
        super();
        this.presenter = presenter;
    }

    @Override

    public void onNext(Object result) {
        ToastUtils.getInstance().show(R.string.reset_password_success);
        presenter.getView().closeScreen();
    }
}
