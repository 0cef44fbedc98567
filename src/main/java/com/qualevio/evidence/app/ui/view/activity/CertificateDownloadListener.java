/*
 * Drives a download progress dialog on the given activity and, once the file is saved, turns the
 * save button into an open-file button, records the new path and offers to open the file. Every
 * callback works on the activity's progressDialog and saveButton. Each progressDialog use is
 * null-checked, so a download started without a dialog still completes. The pending, paused and
 * warn callbacks do nothing.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.qualevio.common.lib.util.DialogUtils;
import com.qualevio.common.lib.util.db.RecordStore;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.entity.CertificateInfo;

import java.io.File;
import java.text.NumberFormat;

/**
 * 保管函下载监听
 */

class CertificateDownloadListener extends FileDownloadListener {
    final EvidenceSafekeepingLetterActivity activity;
    final NumberFormat numberFormat;
    final CertificateInfo certificate;
    final String savePath;

    CertificateDownloadListener(EvidenceSafekeepingLetterActivity activity, NumberFormat numberFormat, CertificateInfo certificate, String savePath) {
        this.activity = activity;
        this.numberFormat = numberFormat;
        this.certificate = certificate;
        this.savePath = savePath;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void warn(BaseDownloadTask task) {

    }

    @Override
    protected void completed(BaseDownloadTask task) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }

        //更新按钮状态
        activity.saveButton.setText(activity.getString(R.string.electrical_see_the_original));
        //查看保全信息
        activity.saveButton.setOnClickListener(v -> activity.openFile(activity, new File(certificate.getBaoguanhanpath())));

        // The open-file handler set just above reads getBaoguanhanpath only when the button is
        // clicked. By then this line has stored savePath, so the button opens the file just
        // written.
        certificate.setBaoguanhanpath(savePath);
        // Persists the certificate with its new path, so other code that loads the record sees
        // where the file was saved.
        RecordStore.save(certificate);

        // The success dialog shows savePath and passes this listener to FileOpenCallback for the
        // open-file choice.
        DialogUtils.showCustomDialog(activity, 0, activity.getString(R.string.common_hot_prompt), activity.getString(R.string.electrical_download_success_path, savePath), activity.getString(R.string.common_open_file), activity.getString(R.string.common_cancel),
                new FileOpenCallback(this));
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        // On failure only the dialog is closed; the button keeps the text and click handler it had
        // before.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (activity.progressDialog != null) {
            // Progress and max are raw byte counts, and only the message shows a percentage. For
            // example, 512 of 2048 bytes gives 25, formatted by numberFormat and followed by "%".
            activity.progressDialog.setProgress(soFarBytes);
            activity.progressDialog.setMax(totalBytes);
            StringBuilder msg = new StringBuilder();
            // The float cast keeps the fraction; integer division would show 0 until the last byte
            // arrived.
            msg.append(numberFormat.format((float) soFarBytes / totalBytes * 100));
            msg.append("%");
            activity.progressDialog.setMessage(msg.toString());
        }
    }
}
