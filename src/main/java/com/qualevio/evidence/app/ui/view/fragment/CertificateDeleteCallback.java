/*
 * On confirm, deletes a local evidence record: first its file on disk if a path is set, then its
 * database row, and then the management fragment's presenter reloads the list.
 */
package com.qualevio.evidence.app.ui.view.fragment;

import com.qualevio.common.lib.util.DialogUtils;
import com.qualevio.common.lib.util.FileUtils;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.db.RecordStore;
import com.qualevio.evidence.app.entity.CertificateInfo;

/**
 * 取证管理 - 删除确认回调
 */
class CertificateDeleteCallback implements DialogUtils.DialogCallback {

    final EvidenceItemActionListener owner;
    final CertificateInfo certificate;

    CertificateDeleteCallback(EvidenceItemActionListener owner, CertificateInfo certificate) {
        this.owner = owner;
        this.certificate = certificate;
    }

    @Override
    public void onPositive() {
        // A record with an empty or null path skips the file step, but its row is still deleted.
        if (!StringUtils.isEmpty(certificate.getFilePath())) {
            FileUtils.deleteFile(certificate.getFilePath());
        }
        RecordStore.delete(certificate);
        // The reload runs after the row delete so the reloaded list no longer contains this
        // record.
        owner.fragment.presenter.refreshRecords(false);
    }

    @Override
    public void onNegative() {
    }
}
