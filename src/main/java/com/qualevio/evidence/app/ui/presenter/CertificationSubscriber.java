/*
 * Chains the next upload step: once a certification request succeeds, it calls the presenter's
 * uploadEvidence and ignores the response body. Errors fall to the default BaseSubscriber
 * handling.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.net.response.RequestCertificationResponse;

class CertificationSubscriber extends BaseSubscriber<RequestCertificationResponse> {
    final EvidenceFileUploadPersenter presenter;

    CertificationSubscriber(EvidenceFileUploadPersenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(RequestCertificationResponse response) {
        presenter.uploadEvidence();
    }
}
