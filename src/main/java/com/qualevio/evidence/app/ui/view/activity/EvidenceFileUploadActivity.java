/*
 * Shows a stored certificate's file details and uploads that file to object storage with temporary
 * credentials. The presenter's requestUpload leads to onUploadSuccess(response), which keeps the
 * response, builds ossClient from its endpoint and STS token, and calls uploadFile. Files over 100
 * MB go through a resumable upload with a local record directory, and smaller ones through a
 * single put. Progress from either path reaches sendProgress, which posts to uiHandler so
 * progressDialog is updated on the handler's thread. Completion or failure sends message 0 to
 * dismiss the dialog, and a put success then marks the local record saved and calls certifyRecord.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.qualevio.common.lib.util.FileUtils;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.TimeUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.common.lib.util.db.RecordStore;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.c.StoragePaths;
import com.qualevio.evidence.app.verification.TipTextResolver;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.entity.FileInfo;
import com.qualevio.evidence.app.net.response.RequestUploadResponse;
import com.qualevio.evidence.app.ui.presenter.EvidenceFileUploadPersenter;
import com.qualevio.evidence.app.view.contract.CertificateUploadView;
import com.qualevio.evidence.app.widget.dialog.ProgressDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;

@Route(path = "/evidence/EvidenceFileUploadActivity")
public class EvidenceFileUploadActivity extends BaseCommonActivity<CertificateUploadView, EvidenceFileUploadPersenter> implements CertificateUploadView {
    private Button uploadButton;
    private Button completeButton;
    private Button retryButton;
    private Button viewButton;
    private View containerView;
    private TextView fileSizeView;
    private TextView fileHashView;
    private TextView uploadStatusView;
    private TextView certificateNameView;
    private TextView progressTextView;
    /**
     * Loaded from the "data" extra in initViews. Most methods here dereference it without a null
     * check, so they rely on that extra being present.
     */
    private CertificateInfo certificateInfo;
    /**
     * Null until onUploadSuccess(response) builds it, so uploadFile can only run after credentials
     * have arrived.
     */
    private OSS ossClient;
    /**
     * Shared with UploadProgressHandler for the percentage text; initViews limits it to two
     * fraction digits.
     */
    private NumberFormat percentFormat = NumberFormat.getInstance();
    /**
     * Package-private so UploadProgressHandler can drive it. It is created in initViews, and the
     * view callbacks that check for null do nothing before then.
     */
    ProgressDialog progressDialog = null;
    /**
     * Bucket, path and credentials from the last requestUpload. The retry button set in initViews
     * checks it to choose between asking for credentials and uploading again.
     */
    private RequestUploadResponse uploadResponse;

    /**
     * Validates the path and file, shows the progress dialog at 0, then starts an asynchronous
     * upload whose callbacks report back through sendProgress and uiHandler. It needs
     * uploadResponse and ossClient, both set by onUploadSuccess(response).
     */
    private void uploadFile(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            ToastUtils.getInstance().show(R.string.evidence_mannage_file_save_errror);
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            ToastUtils.getInstance().show(R.string.evidence_mannage_file_save_errror);
            return;
        }
        // 构造上传请求
        String objectKey = uploadResponse.getPath() + file.getName();
        // e.g. 157286400 bytes is 150.0 MB and takes the resumable branch, while exactly 100 MB
        // takes the plain put because the test is strictly greater.
        double sizeInMb = file.length() / (1024.0 * 1024);
        progressDialog.setTitle(getString(R.string.dialog_file_up_title));
        progressDialog.show();
        progressDialog.setProgress(0);
        // Clears the dialog's detail text and hides its cancel control while the upload runs.
        setFilePath("");
        setChoosable(false);
        if (sizeInMb > 100) {
            //超过100M使用分片上传
            final String fileDir = StoragePaths.ossRecordDir;
            // The SDK keeps resumable-upload progress records in this directory, so it is created
            // first if missing.
            File dir = new File(fileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            ResumableUploadRequest resumableUpload = new ResumableUploadRequest(uploadResponse.getBucket(), objectKey, filePath, fileDir);
            // Parts already uploaded are kept if the upload is cancelled, so a later attempt with
            // the same record directory can resume.
            resumableUpload.setDeleteUploadOnCancelling(false);
            resumableUpload.setProgressCallback(new UploadProgressCallback(this));
            ossClient.asyncResumableUpload(resumableUpload, new ResumableUploadCallback(this));
        } else {
            //使用普通上传
            PutObjectRequest put = new PutObjectRequest(uploadResponse.getBucket(), objectKey, filePath);
            // Plain puts report progress through the same sendProgress path as the resumable
            // upload.
            put.setProgressCallback((request, currentSize, totalSize) -> {
                sendProgress(currentSize, totalSize);
            });
            ossClient.asyncPutObject(put, new UploadCompletedCallback(this));
        }
    }

    /**
     * Builds the confirmation dialog. The checkbox toggles the submit button's enabled state and
     * background, the cancel area only dismisses, and the dialog shows the presenter's call ID at
     * full display width.
     */
    private void showUploadConfirmDialog() {
        Dialog dialog = new Dialog(this, R.style.dialog_upload_confirm);
        View v = LayoutInflater.from(this).inflate(R.layout.item_dialog_upload_confirm, null);
        Button submitButton = v.findViewById(R.id.btn_dialog_submit);
        TextView callId = v.findViewById(R.id.callId);
        CheckBox sureView = v.findViewById(R.id.sureView);
        View layout = v.findViewById(R.id.cancelParetn);
        layout.setOnClickListener(v1 -> {
            dialog.dismiss();
        });
        sureView.setOnClickListener(v12 -> {
            if (sureView.isChecked()) {
                submitButton.setEnabled(true);
                submitButton.setBackgroundResource(R.drawable.btn_bg_enable);
            } else {
                submitButton.setEnabled(false);
                submitButton.setBackgroundResource(R.drawable.btn_bg_disable);
            }
        });
        submitButton.setOnClickListener(v13 -> {
            dialog.dismiss();
            // When certificate_trans is 8, a certificate with a file path is submitted and one
            // without asks the presenter to query the call. Every other value is submitted
            // directly.
            if (getCertificateInfo().getCertificate_trans() == 8) {
                if (getCertificateInfo().getFilePath() != null && !StringUtils.isEmpty(getCertificateInfo().getFilePath())) {
                    presenter.submitRecord();
                } else {
                    presenter.queryCall();
                }
            } else {
                presenter.submitRecord();
            }
        });
        callId.setText(presenter.getCallId());
        WindowManager windowManager = dialog.getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        dialog.setContentView(v, new ViewGroup.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();

    }

    @Override
    public void detachView() {
        showLoading();
    }

    @Override
    public void showError(int errorCode) {
        if (progressDialog != null) {
            progressDialog.setMax(errorCode);
        }
    }

    @Override
    public void  onSaveResult(boolean finish, int flag, String address) {
        // Passes address under "data" and flag under "code", the keys
        // EvidenceFileUploadResultActivity reads. The finish argument decides whether this screen
        // closes behind it.
        Bundle bundle = new Bundle();
        bundle.putString("data", address);
        bundle.putInt("code", flag);
        navigateWithBundle("/evidence/EvidenceFileUploadResultActivity", bundle);
        if (finish) {
            finish();
        }
    }

    /**
     * Called from upload callbacks in this package. It packs both sizes into a message with what =
     * -1, so UploadProgressHandler updates the dialog on its own thread rather than the caller's.
     */
    void sendProgress(long currentSize, long totalSize) {
        Message message = new Message();
        message.what = -1;
        Bundle b = new Bundle();
        b.putLong("currentSize", currentSize);
        b.putLong("totalSize", totalSize);
        message.setData(b);
        uiHandler.sendMessage(message);
    }

    @Override
    public CertificateInfo getCertificateInfo() {
        return certificateInfo;
    }

    /**
     * Runs once the presenter has upload credentials. It builds a new ossClient from the endpoint
     * and token in response and uploads the certificate's file, which requires the certificate to
     * have a FileInfo.
     */
    @Override
    public void onUploadSuccess(RequestUploadResponse response) {
        uploadResponse = response;

        String endpoint = response.getEndPoint();

        ClientConfiguration conf = new ClientConfiguration();
        // Uses 15 second connect and socket timeouts, at most 5 concurrent requests and 2 retries
        // per failed request.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);

        OSSFederationToken federationToken = new OSSFederationToken(response.getKey(),
                response.getSecret(), response.getToken(), response.getExpired());
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(federationToken);
        // Each credential response gets a fresh client, replacing any earlier one.
        ossClient = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        OSSLog.enableLog();
        uploadFile(getCertificateInfo().getFileInfo().getFilePath());
    }

    /**
     * Holds the activity weakly, so a pending message does not keep a closed activity alive, and
     * drops messages once it is gone. Message -1 carries progress, and any other what dismisses
     * the dialog.
     */
    static class UploadProgressHandler extends Handler {
        private WeakReference<EvidenceFileUploadActivity> activityRef;

        private UploadProgressHandler(EvidenceFileUploadActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EvidenceFileUploadActivity activity = this.activityRef.get();
            if (activity == null)
                return;
            switch (msg.what) {
                case -1: {
                    Bundle b = msg.getData();
                    long total = b.getLong("totalSize");
                    long current = b.getLong("currentSize");
                    activity.progressDialog.setMax((int) total);
                    activity.progressDialog.setProgress((int) current);
                    // e.g. current 1 and total 3 give 33.333, shown with at most two fraction
                    // digits as 33.33%.
                    String progress = activity.percentFormat.format(current / (float) total * 100) + "%";
                    activity.progressDialog.setMessage(progress);
                }
                break;
                default:
                    // Message 0 from upload completion or failure ends up here.
                    activity.progressDialog.dismiss();
            }
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Called by UploadCompletedCallback after a plain put succeeds. It dismisses the dialog
     * through uiHandler, then on the UI thread sets FileInfo and certificate save status to 1 when
     * the certificate is in RecordStore, and calls certifyRecord in either case.
     */
    final void onUploadSuccess() {
        uiHandler.sendEmptyMessage(0);
        this.runOnUiThread(() -> {
            if (RecordStore.query(CertificateInfo.class, "certificate_id",
                    new String[]{certificateInfo.getCertificate_id()}).size() > 0) {
                FileInfo file = certificateInfo.getFileInfo();
                file.setSaveStataus(1);
                certificateInfo.setFileInfo(file);
                certificateInfo.setSave_status(1);
                RecordStore.update(certificateInfo);
            }
            presenter.certifyRecord();
        });
    }

    private void bindCertificate(CertificateInfo certificateInfo) {
        if (certificateInfo == null) {
            return;
        }
        // Refreshes the buttons before filling any text, so button state is set even when FileInfo
        // is missing and hash and size stay blank.
        showProgress();
        certificateNameView.setText(certificateInfo.getCertificate_name());
        FileInfo info = certificateInfo.getFileInfo();
        if (info==null){
            return;
        }
        fileHashView.setText(info.getFileHash());
        BigDecimal size = FileUtils.toDecimal(info.getFileLength());
        String fileSize = FileUtils.formatSize(size);
        fileSizeView.setText(fileSize);
    }

    /**
     * This and the other dialog callbacks below only forward to progressDialog. The ones with a
     * null check do nothing before initViews creates it.
     */
    @Override
    public void refresh() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String text) {
        if (progressDialog != null) {
            progressDialog.setTitle(text);
        }
    }

    @Override
    public void setFileName(String sparkFileUrl) {
        // Treats its argument as a download URL and downloads it to a new .mp3 under
        // phoneRecordingDir. The name joins the tip text TipTextResolver gives for 8, the current
        // time and a suffix from FileUtils.nextFileSuffix. UploadProgressListener receives the
        // two-digit format and the target path.
        progressDialog.show();
        progressDialog.setMessage("录音文件下载中");
        final String tipText = TipTextResolver.getTipText(this, 8);
        String recordingDir = StoragePaths.phoneRecordingDir;
        String filePath = recordingDir + tipText
                + TimeUtils.now() + FileUtils.nextFileSuffix(tipText, recordingDir) + ".mp3";

        final NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(2);
        BaseDownloadTask task = FileDownloader.getImpl().create(sparkFileUrl);
        task.setPath(filePath);
        task.setListener(new UploadProgressListener(this, format, filePath));
        task.start();
    }

    @Override
    public void setFilePath(String path) {
        if (progressDialog != null) {
            progressDialog.setDetail(path);
        }
    }

    @Override
    public void setChoosable(boolean choosable) {
        if (progressDialog != null) {
            progressDialog.setCancelVisible(choosable);
        }
    }

    @Override
    public void setRemark(String remark) {
        if (progressDialog != null) {
            progressDialog.setMessage(remark);
        }
    }

    @Override
    public void setProgressStep(int percent) {
        if (progressDialog != null) {
            progressDialog.setProgress(percent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evidence_file_upload);
    }

    @Override
    public void finishPage() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Created first so that presenter callbacks arriving after initViews find the dialog.
        progressDialog = new ProgressDialog(EvidenceFileUploadActivity.this);
        showBackButton();
        setTitle(R.string.evidence_mannage_file_name_update_tile);
        certificateNameView = findViewById(R.id.certificateName);
        fileHashView = findViewById(R.id.fileHash);
        progressTextView = findViewById(R.id.progressText);
        fileSizeView = findViewById(R.id.fileSize);
        uploadStatusView = findViewById(R.id.uploadStatus);
        uploadButton = findViewById(R.id.upload);
        retryButton = findViewById(R.id.retry);
        completeButton = findViewById(R.id.complete);
        viewButton = findViewById(R.id.view_result);
        containerView = findViewById(R.id.container);
        uploadButton.setOnClickListener(view -> {
            showUploadConfirmDialog();
        });
        percentFormat.setMaximumFractionDigits(2);
        // A certificate not yet in RecordStore is only displayed, and no retry or complete handler
        // is set up for it.
        certificateInfo = (CertificateInfo) getIntent().getExtras().getSerializable("data");
        if (certificateInfo != null) {
            List<CertificateInfo> certificates = RecordStore.query(CertificateInfo.class, "certificate_id",
                    new String[]{certificateInfo.getCertificate_id()});
            if (certificates.size() < 1) {
                bindCertificate(certificateInfo);
                return;
            }
            CertificateInfo stored = certificates.get(0);
            FileInfo fileInfo = stored.getFileInfo();
            // The stored FileInfo replaces the one from the extra, so save status and file path
            // come from the database.
            certificateInfo.setFileInfo(fileInfo);
            bindCertificate(certificateInfo);
            //check if we have save the file to server
            if (!StringUtils.isEmpty(certificateInfo.getCertificate_id())) {
                if (fileInfo.getSaveStataus() == 0) {
                    presenter.requestUpload(certificateInfo.getCertificate_id());
                    //refresh UI
                    retryButton.setVisibility(View.VISIBLE);
                    uploadButton.setVisibility(View.GONE);
                    completeButton.setVisibility(View.GONE);
                } else {
                    // refresh UI
                    retryButton.setVisibility(View.GONE);
                    uploadButton.setVisibility(View.GONE);
                    completeButton.setVisibility(View.VISIBLE);
                    completeButton.setOnClickListener((v) -> {
                        presenter.certifyRecord();
                    });
                }
            } else {
                // Without a certificate ID, only the upload button is offered.
                completeButton.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                uploadButton.setVisibility(View.VISIBLE);
            }
            // Retry reuses the uploadResponse from the last credential request, and asks for one
            // while none has arrived.
            retryButton.setOnClickListener(v -> {
                if (uploadResponse == null) {
                    presenter.requestUpload(certificateInfo.getCertificate_id());
                    return;
                }
                uploadFile(fileInfo.getFilePath());
            });
        }
    }

    @Override
    public void showProgress() {
        // Sets the buttons from the certificate type and replaces any earlier state. For 8, the
        // container and both buttons show: view is enabled and queries the call when the FileInfo
        // has no path, and upload is enabled when it has one. Otherwise only upload shows,
        // enabled.
        if (getCertificateInfo().getCertificate_trans() == 8) {
            if (getCertificateInfo().getFileInfo() == null || StringUtils.isEmpty(getCertificateInfo().getFileInfo().getFilePath())) {
                uploadButton.setBackgroundResource(R.drawable.btn_bg_disable);
                viewButton.setBackgroundResource(R.drawable.btn_bg_enable);
                viewButton.setEnabled(true);
                uploadButton.setEnabled(false);
                viewButton.setOnClickListener((v) -> {
                    presenter.queryCall();
                });
            } else {
                uploadButton.setEnabled(true);
                viewButton.setEnabled(false);
                viewButton.setBackgroundResource(R.drawable.btn_bg_disable);
                uploadButton.setBackgroundResource(R.drawable.btn_bg_enable);
            }
            containerView.setVisibility(View.VISIBLE);
            viewButton.setVisibility(View.VISIBLE);
            uploadButton.setVisibility(View.VISIBLE);
            uploadButton.setText(getString(R.string.evidence_mannage_file_name_update_btn2));
        } else {
            viewButton.setVisibility(View.GONE);
            uploadButton.setVisibility(View.VISIBLE);
            containerView.setVisibility(View.GONE);
            uploadButton.setEnabled(true);
            uploadButton.setBackgroundResource(R.drawable.btn_bg_enable);
            uploadButton.setText(getString(R.string.evidence_mannage_file_name_update_btn));
        }
    }

    @Override
    public void hideProgress() {
        // Leaves only retry visible. Its listener is replaced so that retry asks for fresh
        // credentials every time, instead of reusing uploadResponse as the listener from initViews
        // does.
        uploadButton.setVisibility(View.GONE);
        viewButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        completeButton.setVisibility(View.GONE);
        retryButton.setOnClickListener(v -> {
            presenter.requestUpload(certificateInfo.getCertificate_id());
        });
    }

    @Override
    public void showEmpty() {
        // Leaves only the complete button, which certifies the record.
        retryButton.setVisibility(View.GONE);
        uploadButton.setVisibility(View.GONE);
        viewButton.setVisibility(View.GONE);
        completeButton.setVisibility(View.VISIBLE);
        completeButton.setOnClickListener(v -> {
            presenter.certifyRecord();
        });
    }

    @Override
    protected EvidenceFileUploadPersenter createPresenter() {
        return new EvidenceFileUploadPersenter();
    }

    /**
     * Created when the activity is constructed and bound to that thread's looper. It exists before
     * any upload callback calls sendProgress or sends message 0.
     */
    EvidenceFileUploadActivity.UploadProgressHandler uiHandler = new EvidenceFileUploadActivity.UploadProgressHandler(this);
}
