package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;

class TelephoneRecordingMainSubscriber extends BaseSubscriber {
    final TelephoneRecordingMainPersenter presenter;

    TelephoneRecordingMainSubscriber(TelephoneRecordingMainPersenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object BlockEvidenceEntity) {
        // Notifies the view's callback about the upload before showing the success toast; the
        // emitted payload is ignored.
        presenter.getView().getCallback().start();
        ToastUtils.getInstance().show(R.string.upload_success);
    }

}
