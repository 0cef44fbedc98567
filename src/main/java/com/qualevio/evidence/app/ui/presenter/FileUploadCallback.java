/*
 * Handles the reply to EvidenceFileUploadPersenter.requestUpload. A null reply, or one with an
 * empty endpoint, only shows the file_uploaded toast. Otherwise the view receives the reply
 * through onUploadSuccess and then hides its progress.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.net.response.RequestUploadResponse;

class FileUploadCallback extends BaseSubscriber<RequestUploadResponse> {

    final EvidenceFileUploadPersenter presenter;

    FileUploadCallback(EvidenceFileUploadPersenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(RequestUploadResponse response) {
        if (response == null || StringUtils.isEmpty(response.getEndPoint())) {
            ToastUtils.getInstance().show(R.string.file_uploaded);
            return;
        }
        presenter.getView().onUploadSuccess(response);
        presenter.getView().hideProgress();
    }

}
