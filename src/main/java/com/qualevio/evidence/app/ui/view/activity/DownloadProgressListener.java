/*
 * Shows a file download's progress in the activity's progress dialog and, once the download
 * completes, records the local path on the activity's certificate data. Every callback that
 * touches the dialog or the activity posts its work through runOnUiThread. pending, warn and
 * paused do nothing. On completion the stored record is looked up by certificate_id, so an
 * existing row is updated and a missing one is saved. The activity then redraws its file state.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.qualevio.common.lib.util.db.RecordStore;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.entity.FileInfo;

import java.text.NumberFormat;
import java.util.List;

/**
 * 下载进度回调
 */
class DownloadProgressListener extends FileDownloadListener {

    /**
     * The owning screen, whose progressDialog, getData, certificateInfo and bindFileState are used
     * from the callbacks.
     */
    final EvidenceManagementDetailsActivity activity;
    final NumberFormat format;
    final String filePath;

    /**
     * filePath is the local path the download is written to; completed() stores it on the certificate
     * record.
     */
    DownloadProgressListener(EvidenceManagementDetailsActivity activity, NumberFormat format, String filePath) {
        this.activity = activity;
        this.format = format;
        this.filePath = filePath;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void progress(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
        activity.runOnUiThread(() -> {
            activity.progressDialog.setProgress(soFarBytes);
            activity.progressDialog.setMax(totalBytes);

            // The cast to float keeps integer division from truncating the ratio to 0. With a
            // format that shows no fraction digits, 512 of 2048 bytes gives 0.25 * 100 = 25, shown
            // as "25%". A totalBytes of 0 gives NaN or infinity rather than an exception.
            String value = format.format((float) soFarBytes / totalBytes * 100);
            value = value + "%";
            activity.progressDialog.setMessage(value);

        });
    }

    @Override
    protected void warn(BaseDownloadTask task) {

    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void completed(final BaseDownloadTask task) {
        activity.runOnUiThread(() -> {

            activity.progressDialog.dismiss();

            String value = format.format((float) task.getSoFarBytes() / task.getTotalBytes() * 100);
            value = value + "%";

            activity.progressDialog.setProgress(task.getSoFarBytes());
            activity.progressDialog.setMax(task.getTotalBytes());
            activity.progressDialog.setMessage(value);

            final List<CertificateInfo> certificateInfos = RecordStore.query(CertificateInfo.class, "certificate_id", new String[]{activity.getData().getCertificate_id()});
            final CertificateInfo data = activity.getData();
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFilePath(filePath);
            data.setFilePath(filePath);
            data.setFileInfo(fileInfo);
            activity.certificateInfo.setFilePath(filePath);
            // A null or empty query result means no row exists yet for this certificate id, so the
            // data is inserted; otherwise the existing row is updated.
            if (certificateInfos != null && certificateInfos.size() >= 1)
                RecordStore.update(data); // update
            else RecordStore.save(data); // save
            activity.bindFileState();
        });
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        // On failure only the dialog is closed, and no path is recorded.
        activity.runOnUiThread(() -> activity.progressDialog.dismiss());
    }
}
