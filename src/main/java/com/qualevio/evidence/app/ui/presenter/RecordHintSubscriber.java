/*
 * Copies the hint from the record-hint reply into EvidenceFileUploadPersenter's callId and ignores
 * a null reply.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.net.response.RecordHintResponse;

class RecordHintSubscriber extends BaseSubscriber<RecordHintResponse> {
    final EvidenceFileUploadPersenter presenter;

    RecordHintSubscriber(EvidenceFileUploadPersenter persenter) {
        this.presenter = persenter;
    }

    @Override
    public void onNext(RecordHintResponse hintResponse) {

        if (hintResponse == null) {
            return;
        }

        // Each reply overwrites the previous callId.
        presenter.callId = hintResponse.getHint();
    }
}
