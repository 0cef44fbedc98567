/*
 * Receives the result of a resumable object storage upload started by EvidenceFileUploadActivity.
 * On success it calls the activity's onUploadSuccess directly. On failure it sends message 0 to
 * the activity's uiHandler and ignores both exceptions.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;

class ResumableUploadCallback implements OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {
   final EvidenceFileUploadActivity activity;

   ResumableUploadCallback(EvidenceFileUploadActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
      this.activity.onUploadSuccess();
   }

   @Override
   public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
      // Only the empty message reaches the handler, so the client and service error details are
      // dropped here.
      this.activity.uiHandler.sendEmptyMessage(0);
   }
}
