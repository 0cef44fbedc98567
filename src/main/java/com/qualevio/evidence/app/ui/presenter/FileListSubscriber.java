package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.net.response.RequestFileResponse;
import com.qualevio.evidence.app.view.contract.CertificateDetailView;

class FileListSubscriber extends BaseSubscriber<RequestFileResponse> {
    final EvidenceManagementDetailsPersenter presenter;

    FileListSubscriber(EvidenceManagementDetailsPersenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(RequestFileResponse obj) {
        // A null response leaves the view unchanged; otherwise the file list goes to the view's
        // downloadFile.
        if (obj == null) {
            return;
        }
        ((CertificateDetailView) presenter.getView()).downloadFile(obj.getFiles());
    }
}
