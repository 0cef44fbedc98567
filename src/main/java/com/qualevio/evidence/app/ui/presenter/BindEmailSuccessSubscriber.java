package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.view.contract.PrivacyView;

class BindEmailSuccessSubscriber extends BaseSubscriber {
    final BindEmailPersenter presenter;

    BindEmailSuccessSubscriber(BindEmailPersenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A fixed toast is shown first, then the view closes. The result value is not read.
     */
    @Override
    public void onNext(Object result) {
        ToastUtils.getInstance().show(R.string.sett_email_success_tip);
        ((PrivacyView)this.presenter.getView()).closeScreen();
    }
}
