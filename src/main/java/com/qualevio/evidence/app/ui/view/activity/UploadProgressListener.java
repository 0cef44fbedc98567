package com.qualevio.evidence.app.ui.view.activity;

import com.liulishuo.filedownloader.a_2;
import com.liulishuo.filedownloader.l;
import com.qualevio.evidence.app.ui.presenter.EvidenceFileUploadPersenter;

import java.text.NumberFormat;

/**
 * Listener that mirrors task progress in the activity's progressDialog. Every callback does
 * nothing when no dialog exists.
 */
class UploadProgressListener extends l {
   final NumberFormat format;
   final String filePath;
   final EvidenceFileUploadActivity activity;

   UploadProgressListener(EvidenceFileUploadActivity evidencefileuploadactivity, NumberFormat numberformat, String filePath) {
      super();
      this.activity = evidencefileuploadactivity;
      this.format = numberformat;
      this.filePath = filePath;
   }

   @Override
   protected void b(a_2 task) {
      if (this.activity.progressDialog != null) {
         this.activity.progressDialog.dismiss();
         // The float cast avoids integer division. 50 of 200 gives 25, where int division would
         // give 0.
         String ratio = this.format.format(task.p() / (float)task.d() * 100.0F) + "%";
         this.activity.progressDialog.setProgress(task.p());
         this.activity.progressDialog.setMax(task.d());
         this.activity.progressDialog.setMessage(ratio);
         ((EvidenceFileUploadPersenter)this.activity.presenter).computeFileHash(this.filePath);
      }
   }

   @Override
   protected void a(a_2 task, Throwable e) {
      if (this.activity.progressDialog != null) {
         this.activity.progressDialog.dismiss();
      }
   }

   @Override
   protected void c(a_2 task, int now, int max) {
      if (this.activity.progressDialog != null) {
         this.activity.progressDialog.setProgress(now);
         this.activity.progressDialog.setMax(max);
         // If max is 0, float division yields a non-numeric ratio rather than an exception.
         String ratio = this.format.format(now / (float)max * 100.0F) + "%";
         this.activity.progressDialog.setMessage(ratio);
      }
   }

   @Override
   protected void a(a_2 task, int now, int max) {
   }

   @Override
   protected void d(a_2 task) {
   }

   @Override
   protected void b(a_2 task, int now, int max) {
   }
}
