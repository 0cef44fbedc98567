/*
 * Handles a delete dialog for the file behind a list of certificate records. Confirming deletes
 * the file of the first certificate when it has a path, then shows a toast and asks the details
 * activity to refresh its file state.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.qualevio.common.lib.util.DialogUtils;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.entity.CertificateInfo;

import java.io.File;
import java.util.List;

class FileDeleteCallback implements DialogUtils.DialogCallback {
   final List<CertificateInfo> certificates;
   final EvidenceManagementDetailsActivity activity;

   FileDeleteCallback(EvidenceManagementDetailsActivity activity, List<CertificateInfo> certificates) {
      this.activity = activity;
      this.certificates = certificates;
   }

   @Override
   public void onPositive() {
      // Only the first list entry is used, so the list must hold at least one certificate; get(0)
      // throws on an empty list.
      String filePath = this.certificates.get(0).getFileInfo().getFilePath();
      if (!StringUtils.isEmpty(filePath)) {
         File file = new File(filePath);
         // The toast and refresh follow even when the file was already missing or delete()
         // returned false; only an empty path skips them.
         if (file.exists()) {
            file.delete();
         }

         ToastUtils.getInstance().show(R.string.file_deleted_success);
         this.activity.bindFileState();
      }
   }

   @Override
   public void onNegative() {
   }
}
