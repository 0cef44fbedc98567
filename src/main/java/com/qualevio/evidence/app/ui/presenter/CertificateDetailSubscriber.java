/*
 * Passes a fetched certificate straight to the owning presenter's view, cast to
 * CertificateDetailView, through showCertificate. Errors get only the inherited BaseSubscriber
 * handling, since onError is not overridden.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.view.contract.CertificateDetailView;

class CertificateDetailSubscriber extends BaseSubscriber<CertificateInfo> {
    final EvidenceManagementDetailsPersenter presenter;

    CertificateDetailSubscriber(EvidenceManagementDetailsPersenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(CertificateInfo info) {
        ((CertificateDetailView) presenter.getView()).showCertificate(info);
    }
}
