/*
 * Handles the confirm and cancel buttons of a delete dialog for one certificate record owned by
 * the details screen. Confirming removes the certificate's file when a path is set, deletes the
 * stored record, shows a toast and closes the activity, while cancelling does nothing.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.qualevio.common.lib.util.DialogUtils;
import com.qualevio.common.lib.util.FileUtils;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.common.lib.util.db.RecordStore;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.entity.CertificateInfo;

class CertificateDeleteCallback implements DialogUtils.DialogCallback {
   final CertificateInfo certificateInfo;
   final EvidenceManagementDetailsActivity activity;

   CertificateDeleteCallback(EvidenceManagementDetailsActivity activity, CertificateInfo certificateInfo) {
      this.activity = activity;
      this.certificateInfo = certificateInfo;
   }

   @Override
   public void onPositive() {
      // The file path is read before the record is deleted, and an empty path skips file removal
      // but still deletes the record and closes the screen.
      if (!StringUtils.isEmpty(this.certificateInfo.getFilePath())) {
         FileUtils.deleteFile(this.certificateInfo.getFilePath());
      }

      RecordStore.delete(this.certificateInfo);
      ToastUtils.getInstance().show(R.string.evidence_deleted_success);
      this.activity.finish();
   }

   @Override
   public void onNegative() {
   }
}
