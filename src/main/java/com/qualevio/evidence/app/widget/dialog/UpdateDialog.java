/*
 * Shows a new app version with its log, and downloads and installs the APK through a single update
 * button. showUpdate fills in the texts and stores the response. The button passes that stored
 * response to the listener. downloadApk then reuses the same button to show download progress, to
 * offer the install step and to allow a retry after an error. In a forced update the cancel view
 * is hidden.
 */
package com.qualevio.evidence.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.c.StoragePaths;
import com.qualevio.evidence.app.net.response.AppVersionResponse;

import java.io.File;

/**
 * 版本更新弹框: shows the new version and its log; "update" hands the response to the listener,
 * which asks for storage access and then calls downloadApk. A forced update cannot be dismissed.
 */
public class UpdateDialog extends Dialog {
    private final TextView versionView;
    private final TextView logView;
    private final TextView sureView;
    private final View cancelView;
    /**
     * This is null until showUpdate runs, so a click before that would pass null to the listener.
     */
    private AppVersionResponse data;
    private UpdateListener listener;

    public interface UpdateListener {
        void onUpdate(AppVersionResponse data);
    }

    public UpdateDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_update);
        versionView = findViewById(R.id.update_version_view);
        logView = findViewById(R.id.update_log_view);
        sureView = findViewById(R.id.update_sure_view);
        cancelView = findViewById(R.id.update_cancel_view);
        cancelView.setOnClickListener(v -> dismiss());
        sureView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onUpdate(data);
            }
        });
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public void showUpdate(AppVersionResponse data) {
        this.data = data;
        versionView.setText(getContext().getString(R.string.update_new_version, data.getLatest_verion()));
        logView.setText(data.getUpdate_log());
        // Only the value 1 forces the update. Any other value, such as 0 or 2, leaves the update
        // optional.
        boolean force = data.getForce_update() == 1;
        cancelView.setVisibility(force ? View.GONE : View.VISIBLE);
        // With this set to false, the back key no longer closes the dialog.
        setCancelable(!force);
        show();
    }

    /**
     * Downloads the APK into StoragePaths.apksDir, showing the progress on the update button, and
     * opens the installer when it is complete.
     */
    public void downloadApk(AppVersionResponse data) {
        // The button is disabled so a second click cannot start another download while this one
        // runs. completed and error both enable it again.
        sureView.setEnabled(false);
        // The version goes into the file name. For example, version 2.1.0 gives
        // evidencecloudapp_2.1.0.apk. Because the strings are simply joined, apksDir has to end
        // with a separator.
        String path = StoragePaths.apksDir + "evidencecloudapp_" + data.getLatest_verion() + ".apk";
        FileDownloader.getImpl().create(data.getDownload_url())
                .setPath(path)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // A total of 0 or less would divide by zero or give a meaningless
                        // percentage, so in that case the label is left unchanged.
                        if (totalBytes > 0) {
                            // The percentage is an integer. For example, 350,000 of 1,000,000
                            // bytes gives 35,000,000 / 1,000,000 = 35.
                            sureView.setText(getContext().getString(R.string.update_downloading, soFarBytes * 100 / totalBytes));
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // The button is enabled again with the install label. A click still goes
                        // to the listener set by setListener.
                        sureView.setText(R.string.update_install);
                        sureView.setEnabled(true);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        File apk = new File(task.getTargetFilePath());
                        // From Android 7 a file is handed to the installer through the FileProvider.
                        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                ? FileProvider.getUriForFile(getContext(), "com.qualevio.evidence.app.fileprovider", apk)
                                : Uri.fromFile(apk);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        // NEW_TASK lets the dialog's context start the installer even if that
                        // context is not an activity. The read grant lets the installer open the
                        // FileProvider content uri.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        getContext().startActivity(intent);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // On failure the button goes back to its update label and is enabled
                        // again, so the user can try once more.
                        sureView.setText(R.string.update_now);
                        sureView.setEnabled(true);
                    }
                }).start();
    }
}
