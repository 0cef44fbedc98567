package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;

class TelephoneRecordingCodeSentSubscriber extends BaseSubscriber {
    final TelephoneRecordingMainPersenter presenter;

    TelephoneRecordingCodeSentSubscriber(TelephoneRecordingMainPersenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object result) {
        // Once the code is sent, starts the view's countdown before showing the toast; the
        // emitted payload is ignored.
        presenter.getView().getSmsCodeTimer().start();
        ToastUtils.getInstance().show(R.string.upload_success);
    }

}
