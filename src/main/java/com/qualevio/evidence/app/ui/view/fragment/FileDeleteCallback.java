/*
 * On confirm, deletes the files on disk for every certificate in the management fragment's
 * selection, then shows a toast and leaves edit mode. Paths are gathered in a first pass and the
 * files are deleted in a second. Database rows are left in place; only the files go.
 */
package com.qualevio.evidence.app.ui.view.fragment;

import com.qualevio.common.lib.util.DialogUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.common.lib.util.db.RecordStore;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.entity.CertificateInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 取证管理 - 删除文件确认回调
 */
class FileDeleteCallback implements DialogUtils.DialogCallback {

    final EvidenceManagementFragment fragment;

    FileDeleteCallback(EvidenceManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        List<String> deletePaths = new ArrayList<>();
        for (CertificateInfo certificate : fragment.selectedList) {
            // A selected record without file info is looked up by certificate id, and the first
            // match's path is used. If nothing matches, nothing is deleted for that record.
            if (certificate.getFileInfo() == null) {
                List<CertificateInfo> queried = RecordStore.query(
                        CertificateInfo.class,
                        "certificate_id",
                        new String[]{certificate.getCertificate_id()}
                );
                if (queried != null && queried.size() > 0) {
                    // This expects the first match to carry file info.
                    deletePaths.add(queried.get(0).getFileInfo().getFilePath());
                }
            } else {
                deletePaths.add(certificate.getFileInfo().getFilePath());
            }
        }

        // Paths whose files are already gone are skipped. The toast below shows whatever each
        // delete() returns.
        for (String path : deletePaths) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }

        ToastUtils.getInstance().show(R.string.delete_file_success);
        // The flag is cleared before toggleEditMode runs, so that method sees edit mode as off.
        fragment.editMode = false;
        fragment.toggleEditMode();
    }

    @Override
    public void onNegative() {
    }
}
