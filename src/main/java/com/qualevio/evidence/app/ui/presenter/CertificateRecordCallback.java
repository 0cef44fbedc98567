/*
 * Handles the server's reply to the data record that EvidenceFileUploadPersenter.submitRecord
 * sends. A null reply is ignored. Otherwise the returned certification ID starts the upload
 * request, is written into the view's CertificateInfo, and that record is saved to the local
 * RecordStore.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.db.RecordStore;
import com.qualevio.evidence.app.net.response.AppDataRecordResponse;

class CertificateRecordCallback extends BaseSubscriber<AppDataRecordResponse> {

    final EvidenceFileUploadPersenter presenter;

    CertificateRecordCallback(EvidenceFileUploadPersenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(AppDataRecordResponse appDataRecordResponse) {
        if (appDataRecordResponse == null) {
            return;
        }
        presenter.requestUpload(appDataRecordResponse.getCertificationID());
        presenter.getView().getCertificateInfo().setCertificate_id(appDataRecordResponse.getCertificationID());
        RecordStore.save(presenter.getView().getCertificateInfo());

    }


}
