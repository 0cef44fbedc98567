/*
 * Handles row events from the evidence management list. Check-box changes keep each record's
 * chosen flag and the fragment's selection list in step. A long press on a record with no
 * certificate id opens a bottom sheet whose delete button leads to a confirm dialog backed by
 * CertificateDeleteCallback.
 */
package com.qualevio.evidence.app.ui.view.fragment;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualevio.common.lib.util.DialogUtils;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.ui.adapter.EvidenceManagementAdapter;

class EvidenceItemActionListener implements EvidenceManagementAdapter. EvidenceActionListener {
    final EvidenceManagementFragment fragment;

    EvidenceItemActionListener(EvidenceManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckChanged(boolean isChecked, int position) {
        // The position indexes the fragment's current certificate list, so it must match the
        // adapter's positions for that same list.
        fragment.fetchCertificates().get(position).setChoose(isChecked);
        if (isChecked) {
            fragment. selectedList.add(fragment. fetchCertificates().get(position));
        } else {
            // Removal passes the same object taken from the list, so it finds the entry that was
            // added when the row was checked.
            fragment. selectedList.remove(fragment. fetchCertificates().get(position));
        }
        // This runs after every toggle, checked or unchecked, so the fragment's display follows
        // the new selection.
        fragment. showEmpty();
    }

    @Override
    public  void onItemLongClick(int position)
    {
        final CertificateInfo info=fragment.fetchCertificates().get(position);
        // only records without a certificate id can be deleted here
        if(!StringUtils. isEmpty(info.getCertificate_id()))return;
        // The sheet uses the action-sheet style. Its content is inflated with no parent, so its
        // size comes from the layout params given below.
        final  Dialog dialog= new Dialog(fragment. activity, R.style.ActionSheetDialogStyle);
        View view= LayoutInflater.from(fragment. activity).inflate(R.layout.popupwindow_delete_view, null);
        // The sheet is dismissed before the confirm dialog opens. The callback captures the record
        // read at press time, so that record is deleted even if the list changes meanwhile.
        view.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            dialog.dismiss();
            DialogUtils. showDoubleButtonDialog(fragment. activity, 0, fragment. activity.getString(R.string.ruanjian_delete), fragment. activity.getString(R.string.common_cancle), fragment. activity.getString(R.string.common_qr), new CertificateDeleteCallback(this, info));
        });
        // The sheet is as wide as the display and fills its parent's height.
        dialog.setContentView(view, new ViewGroup.LayoutParams(dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }
}
