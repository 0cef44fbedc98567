package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;

/**
 * Each emitted result shows the bind-phone success toast, then calls closeScreen on the view; the
 * payload is ignored.
 */
class BindPhoneSubscriber extends BaseSubscriber {
    final BindPhonePersenter presenter;

    BindPhoneSubscriber(BindPhonePersenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override

    public void onNext(Object result) {
        ToastUtils.getInstance().show(R.string.bind_phone_success);
        presenter.getView().closeScreen();
    }
}
