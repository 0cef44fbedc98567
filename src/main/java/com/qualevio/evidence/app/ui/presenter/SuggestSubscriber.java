/*
 * Each emitted result first dismisses the presenter's view and then shows the save-success toast,
 * so the toast follows the dismissal; the payload is ignored.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;

class SuggestSubscriber extends BaseSubscriber {
    final SuggestPresenter presenter;

    SuggestSubscriber(SuggestPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override

    public void onNext(Object result) {
        presenter.getView().dismiss();
        ToastUtils.getInstance().show(R.string.save_success);
    }
}
