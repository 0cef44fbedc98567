/*
 * Reports an evidence upload result to EvidenceFileUploadPersenter, using its uploadProgress field
 * as a retry counter and totalProgress as the limit. On success it fills the progress bar and
 * reports success one second later. Error codes 38 and 31 retry uploadEvidence every two seconds
 * until the counter reaches the limit. Codes 37 and 36 reset a stored certificate's save status to
 * 0, and other codes get the default error handling.
 */
package com.qualevio.evidence.app.ui.presenter;

import android.os.Handler;

import com.qualevio.common.lib.http.exception.ApiException;
import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.common.lib.util.db.RecordStore;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.entity.FileInfo;
import com.qualevio.evidence.app.net.response.RequestCertificationResponse;

class EvidenceUploadSubscriber extends BaseSubscriber<RequestCertificationResponse> {
    final EvidenceFileUploadPersenter presenter;

    EvidenceUploadSubscriber(EvidenceFileUploadPersenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(RequestCertificationResponse response) {
        // Setting the step to totalProgress makes the bar read full, and the retry counter is
        // reset for the next upload.
        presenter.getView().setProgressStep(presenter.totalProgress);
        presenter.getView().setRemark("100%");
        presenter.uploadProgress = 0;
        // The one-second delay keeps the 100% state visible before the refresh and the success
        // result.
        new Handler().postDelayed(() -> {
            presenter.getView().refresh();
            presenter.getView().onSaveResult(true, 0, "");
        }, 1000);
    }

    @Override
    public void onError(ApiException e) {
        if (e.code != 38 && e.code != 31) {
            presenter.getView().refresh();
            presenter.uploadProgress = 0;
            // With totalProgress at -1, a later 38 or 31 error fails at once, because a counter of
            // 0 is not below -1.
            presenter.totalProgress = -1;
            if (e.code == 37) {
                ToastUtils.getInstance().show(R.string.remote_no_cert);
                // Only a certificate already stored under its certificate id is updated; an
                // unsaved one is left alone.
                if (RecordStore.query(CertificateInfo.class, "certificate_id", new String[]{
                        presenter.getView().getCertificateInfo().getCertificate_id()
                }).size() > 0) {
                    FileInfo fileInfo = presenter.getView().getCertificateInfo().getFileInfo();
                    fileInfo.setSaveStataus(0);
                    presenter.getView().getCertificateInfo().setFileInfo(fileInfo);
                    presenter.getView().getCertificateInfo().setSave_status(0);
                    RecordStore.update(presenter.getView().getCertificateInfo());
                }
                presenter.getView().onSaveResult(false, e.code, e.message);
            } else if (e.code == 36) {
                ToastUtils.getInstance().show(R.string.remote_no_file);
                if (RecordStore.query(CertificateInfo.class, "certificate_id", new String[]{
                        presenter.getView().getCertificateInfo().getCertificate_id()
                }).size() > 0) {
                    FileInfo fileInfo = presenter.getView().getCertificateInfo().getFileInfo();
                    fileInfo.setSaveStataus(0);
                    presenter.getView().getCertificateInfo().setFileInfo(fileInfo);
                    presenter.getView().getCertificateInfo().setSave_status(0);
                    RecordStore.update(presenter.getView().getCertificateInfo());
                    // Unlike code 37, code 36 reports no save result, and it hides progress only
                    // when a stored record was updated.
                    presenter.getView().hideProgress();
                }
            } else {
                super.onError(e);
            }
        } else if (presenter.uploadProgress < presenter.totalProgress) {
            new Handler().postDelayed(
                    () -> presenter.uploadEvidence()
                    , 2000);
            presenter.uploadProgress++;
        } else {
            presenter.getView().refresh();
            presenter.getView().showEmpty();
            presenter.uploadProgress = 0;
            super.onError(e);
            presenter.getView().onSaveResult(false, e.code, e.message);
        }
    }
}
