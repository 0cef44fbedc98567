/*
 * Forwards resumable-upload progress to the activity's sendProgress, which hands it to uiHandler
 * for the dialog. Large uploads therefore report progress the same way as plain puts.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;

class UploadProgressCallback implements OSSProgressCallback<ResumableUploadRequest> {
    final EvidenceFileUploadActivity activity;

    UploadProgressCallback(EvidenceFileUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
        activity.sendProgress(currentSize, totalSize);
    }
}
