/*
 * Dialog callback that keeps the adapter passed to its constructor; onPositive and onNegative both
 * return at once without using it.
 */
package com.qualevio.evidence.app.ui.adapter;

import com.qualevio.common.lib.util.DialogUtils;

class EvidenceManagementListener implements DialogUtils.DialogCallback {
    final EvidenceManagementAdapter adapter;

    EvidenceManagementListener(EvidenceManagementAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPositive() {
    }

    @Override
    public void onNegative() {
    }
}
