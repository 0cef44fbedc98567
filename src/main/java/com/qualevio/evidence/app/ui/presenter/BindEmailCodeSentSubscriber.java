/*
 * After a successful code request in the email binding flow, starts the view's SMS code timer and
 * then shows a fixed success toast. The result value itself is never read.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.view.contract.PrivacyView;

class BindEmailCodeSentSubscriber extends BaseSubscriber {
    final BindEmailPersenter presenter;

    BindEmailCodeSentSubscriber(BindEmailPersenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object result) {
        ((PrivacyView)this.presenter.getView()).getSmsCodeTimer().start();
        ToastUtils.getInstance().show(R.string.register_activity_toast_getvalid_success);
    }
}
