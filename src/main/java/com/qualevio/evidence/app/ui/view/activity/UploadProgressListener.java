/*
 * Reports a FileDownloader task's transfer progress into the upload activity's progressDialog, and
 * each callback acts only when that dialog exists. progress updates the bar and a percentage text,
 * and error dismisses the dialog. completed dismisses the dialog and passes the file path to the
 * presenter's computeFileHash. pending, warn and paused do nothing.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.text.NumberFormat;

class UploadProgressListener extends FileDownloadListener {
   final NumberFormat format;
   final String filePath;
   final EvidenceFileUploadActivity activity;

   UploadProgressListener(EvidenceFileUploadActivity activity, NumberFormat format, String filePath) {
      super();
      this.activity = activity;
      this.format = format;
      this.filePath = filePath;
   }

   @Override
   protected void completed(BaseDownloadTask task) {
      if (this.activity.progressDialog != null) {
         this.activity.progressDialog.dismiss();
         // The percentage is computed in float: 512 of 2048 bytes gives 25.0, then NumberFormat
         // applies its settings and % is appended.
         String ratio = this.format.format(task.getSmallFileSoFarBytes() / (float)task.getSmallFileTotalBytes() * 100.0F) + "%";
         this.activity.progressDialog.setProgress(task.getSmallFileSoFarBytes());
         this.activity.progressDialog.setMax(task.getSmallFileTotalBytes());
         this.activity.progressDialog.setMessage(ratio);
         // Hashing starts only inside the non-null check, so a completed task with no dialog
         // triggers no hash.
         this.activity.presenter.computeFileHash(this.filePath);
      }
   }

   @Override
   protected void error(BaseDownloadTask task, Throwable e) {
      if (this.activity.progressDialog != null) {
         this.activity.progressDialog.dismiss();
      }
   }

   @Override
   protected void progress(BaseDownloadTask task, int now, int max) {
      if (this.activity.progressDialog != null) {
         this.activity.progressDialog.setProgress(now);
         this.activity.progressDialog.setMax(max);
         // With max 0 the float division yields a non-finite value rather than throwing.
         String ratio = this.format.format(now / (float)max * 100.0F) + "%";
         this.activity.progressDialog.setMessage(ratio);
      }
   }

   @Override
   protected void pending(BaseDownloadTask task, int now, int max) {
   }

   @Override
   protected void warn(BaseDownloadTask task) {
   }

   @Override
   protected void paused(BaseDownloadTask task, int now, int max) {
   }
}
