/*
 * Receives a certificate response from a network call and shows its certificate URL as the message
 * on the evidence safekeeping letter presenter's view.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.entity.CertificateInfo;

class EvidenceLetterSubscriber extends BaseSubscriber<CertificateInfo> {

    final EvidenceSafekeepingLetterPersenter presenter;

    EvidenceLetterSubscriber(EvidenceSafekeepingLetterPersenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(CertificateInfo response) {
        presenter.getView().setMessage(response.getCert_url());
    }
}
