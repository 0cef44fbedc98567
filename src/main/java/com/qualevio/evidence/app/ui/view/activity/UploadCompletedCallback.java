/*
 * Completion callback for a plain put. On success it calls the activity's no-argument
 * onUploadSuccess, which updates the stored record and certifies it. On failure it only sends
 * message 0, so uiHandler dismisses the progress dialog, and the exceptions are not inspected.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

class UploadCompletedCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final EvidenceFileUploadActivity activity;

    UploadCompletedCallback(EvidenceFileUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        this.activity.onUploadSuccess();
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        activity.uiHandler.sendEmptyMessage(0);
    }
}
