/*
 * Shows the details of one evidence record passed in the intent extra "data", and lets the user
 * view, download or delete its attached file. onResume fills the first fields from that intent
 * record, plus the remark and file path of any local copy found in RecordStore by certificate_id.
 * showCertificate then stores the fetched record in certificateInfo and calls bindFileState, which
 * makes the file button either open an existing local file or start a permission-gated download
 * through the presenter. downloadFile picks a directory from the record's trans code and starts a
 * FileDownloader task reported to DownloadProgressListener. openCertificateFile opens data-store
 * files (trans 13) in an external viewer and sends every other type to the look screen.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.qualevio.common.lib.util.DialogUtils;
import com.qualevio.common.lib.util.FileUtils;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.common.lib.util.db.RecordStore;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.c.StoragePaths;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.ui.presenter.EvidenceManagementDetailsPersenter;
import com.qualevio.evidence.app.view.contract.CertificateDetailView;
import com.qualevio.evidence.app.widget.dialog.ProgressDialog;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;

/**
 *证据管理 证据明细
 */
@Route(path = "/evidence/EvidenceManagementDetailsActivity")
public class EvidenceManagementDetailsActivity extends
    BaseCommonActivity<CertificateDetailView, EvidenceManagementDetailsPersenter> implements
    CertificateDetailView {

  private TextView nameView;
  private TextView transView;
  private TextView hashView;
  private TextView sizeView;
  private TextView trxIdView;
  private TextView saveTimeView;
  private TextView timeView;
  private TextView operatorView;
  private TextView remarkView;
  private TextView remarkLabel;
  private ImageView letterView;
  private Button fileButton;
  private Button saveButton;

  /**
   * Created in initViews and used only by bindDownloadButton to ask for storage access before a
   * download.
   */
  private RxPermissions permissions;

  private TextView callerView;
  private TextView calledView;
  private LinearLayout partyLayout;
  private LinearLayout remarkLayout;

  /**
   * The record last passed to showCertificate, and null until then. downloadFile, the file button
   * and both click handlers in initViews read it.
   */
  CertificateInfo certificateInfo;
  /**
   * Created in initViews and shown when downloadFile starts a task; this class never dismisses it.
   */
  ProgressDialog progressDialog;


  /**
   * Reads the record from the extra key "data" on each call, so the launching intent must carry
   * extras with that key or this call throws.
   */
  @Override public CertificateInfo getData() {
    return (CertificateInfo) this.getIntent().getExtras().getSerializable("data");
  }


  /**
   * Relies on showCertificate having set certificateInfo. The trans code picks the target
   * directory: for example, trans 11 gives photographDir + file_name. A code outside 8–13 leaves
   * the prefix empty, so the path is just the file name.
   */
  @Override public void downloadFile(String url) {
    progressDialog.show();
    String filePathPrefix = "";
    switch (certificateInfo.getTrans()) {
      case 8://电话录音
        filePathPrefix = StoragePaths.phoneRecordingDir;
        break;
      case 9:
        filePathPrefix = StoragePaths.screenRecordingDir;
        break;
      case 10:
        filePathPrefix = StoragePaths.liveRecordingDir;
        break;
      case 11:
        filePathPrefix = StoragePaths.photographDir;
        break;
      case 12:
        filePathPrefix = StoragePaths.videoRecordingDir;
        break;
      case 13://数据存证
        filePathPrefix = StoragePaths.dataStoreDir;
    }
    // The directory must exist before the downloader writes filePath into it.
    FileUtils.ensureDir(filePathPrefix);
    String filePath = filePathPrefix + certificateInfo.getFile_name();
    // A formatter limited to two fraction digits, handed to the listener together with the target
    // path.
    NumberFormat numberFormat = NumberFormat.getInstance();
    numberFormat.setMaximumFractionDigits(2);

    BaseDownloadTask task = FileDownloader.getImpl().create(url);
    task.setPath(filePath);
    task.setListener(new DownloadProgressListener(this, numberFormat, filePath));
    task.start();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_evidence_details);
  }

  /**
   * Runs again each time the screen returns, for example after the remark editor closes, so the
   * remark is read fresh from RecordStore.
   */
  @Override protected void onResume() {
    super.onResume();
    CertificateInfo record = getData();
    // A phone recording (code 8) in either trans field shows the caller and called numbers; any
    // other code hides that row.
    if (8 == record.getTrans()
        || 8 == record.getCertificate_trans()) {
      partyLayout.setVisibility(View.VISIBLE);
      callerView.setText(StringUtils.nullToEmpty(record.getCaller()));
      calledView.setText(StringUtils.nullToEmpty(record.getCalled()));
    } else {
      partyLayout.setVisibility(View.GONE);
    }


    // With no certificate id, the record exists only locally. Its remark cannot be edited (the
    // label icon is cleared and the row disabled), and the title-bar icon asks before deleting it
    // through CertificateDeleteCallback.
    if (StringUtils.isEmpty(record.getCertificate_id())) {
      remarkLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
      remarkLayout.setEnabled(false);
      remarkView.setText(StringUtils.nullToEmpty(record.getRemark()));
      this.setRightIcon(R.mipmap.ic_delete_evidence, view -> DialogUtils.showDoubleButtonDialog(this, 0,
          getString(R.string.dialog_delete_evidence_message),
          getString(R.string.global_cancel), getString(R.string.global_confirm),
          new CertificateDeleteCallback(this, record)));
    } else {
      // For a certified record, the first local row with the same certificate_id supplies the
      // saved remark and file path; an empty result leaves both unchanged.
      List<CertificateInfo> list = RecordStore.query(CertificateInfo.class,
          "certificate_id", new String[] { getData().getCertificate_id() });
      if (list != null && list.size() > 0) {
        remarkView.setText(StringUtils.nullToEmpty(list.get(0).getRemark()));
        record.setFilePath(list.get(0).getFilePath());
      }
    }

    // A certified record with save_status 0 hides the save button. Every other case fills the
    // fields from the certificate_* values and lets the button open the file.
    if (!StringUtils.isEmpty(record.getCertificate_id()) && record.getSave_status() == 0) {
      saveButton.setVisibility(View.GONE);
    } else {
      saveButton.setVisibility(View.VISIBLE);
      nameView.setText(record.getCertificate_name());
      transView.setText(transLabel(record.getCertificate_trans()));
      hashView.setText(record.getFile_hash());
      // Copies certificate_trans into trans so the code-8 and code-13 checks in
      // openCertificateFile see the right type.
      record.setTrans(record.getCertificate_trans());
      if (record.getFileInfo() != null) {
        sizeView.setText(FileUtils.formatSize(FileUtils.toDecimal(record.getFileInfo().getFileLength())));
      }
      saveButton.setOnClickListener(view -> openCertificateFile(record));
    }
  }

  /**
   * Binds the views and wires the remark and letter rows; the dialog and permission helper are
   * created here before any click can use them.
   */
  @Override protected void initViews() {
    super.initViews();

    this.showBackButton();
    this.setTitle(R.string.label_evidence_details);
    permissions = new RxPermissions(this);
    progressDialog = new ProgressDialog(this);

    nameView = findViewById(R.id.name);
    transView = findViewById(R.id.trans);
    hashView = findViewById(R.id.hash);
    sizeView = findViewById(R.id.size);
    trxIdView = findViewById(R.id.trx_id);
    saveTimeView = findViewById(R.id.save_time);
    timeView = findViewById(R.id.time);
    operatorView = findViewById(R.id.operator);
    remarkView = findViewById(R.id.remark);
    letterView = findViewById(R.id.letter);
    fileButton = findViewById(R.id.file_button);
    saveButton = findViewById(R.id.file_save);
    remarkLabel = findViewById(R.id.remark_note);
    partyLayout = findViewById(R.id.phone_layout);
    callerView = findViewById(R.id.calling);
    calledView = findViewById(R.id.calledNum);
    remarkLayout = findViewById(R.id.remark_layout);


    remarkLayout.setOnClickListener(v -> {
      Bundle bundle = new Bundle();
      CertificateInfo record = getData();
      // The editor gets a new copy of the intent record. Its remark is replaced by the one on
      // certificateInfo when that is set and non-empty.
      if (certificateInfo != null && !StringUtils.isEmpty(certificateInfo.getRemark())) {
        record.setRemark(certificateInfo.getRemark());
      }
      bundle.putSerializable("data", record);
      navigateWithBundle("/evidence/EvidenceRemarkActivity", bundle);
    });

    letterView.setOnClickListener(v -> {
      Bundle bundle = new Bundle();
      // certificateInfo is passed as is; letterView is made visible in showCertificate, after that
      // field is set.
      bundle.putSerializable("data", certificateInfo);
      navigateWithBundle("/evidence/EvidenceSafekeepingLetterActivity", bundle);
    });
  }

  @Override
  protected EvidenceManagementDetailsPersenter createPresenter() {
    return new EvidenceManagementDetailsPersenter();
  }

  /**
   * hideLoading and detachView both just dismiss the base class's loading indicator.
   */
  @Override public void hideLoading() {
    dismissLoading();
  }

  @Override public void detachView() {
    dismissLoading();
  }

  /**
   * certificateInfo must be assigned before bindFileState, because bindFileState stores the local
   * file path on it and its click handlers use it.
   */
  @Override public void showCertificate(CertificateInfo certificateInfo) {
    this.certificateInfo = certificateInfo;
    bindFileState();
    nameView.setText(certificateInfo.getCertificate_name());
    transView.setText(transLabel(certificateInfo.getTrans()));
    hashView.setText(certificateInfo.getFile_hash());

    operatorView.setText(certificateInfo.getOperator());

    // Both time fields show the same save_time value.
    saveTimeView.setText(certificateInfo.getSave_time());
    timeView.setText(certificateInfo.getSave_time());
    trxIdView.setText(certificateInfo.getTrx_id());

    remarkView.setText(certificateInfo.getRemark());

    letterView.setVisibility(View.VISIBLE);
    fileButton.setVisibility(View.VISIBLE);

    // Overwrites the size set by bindFileState only when the fetched length is positive.
    if(certificateInfo.getFile_length() > 0){
      sizeView.setText(FileUtils.formatSize(FileUtils.toDecimal(certificateInfo.getFile_length())));
    }
    if (8 == certificateInfo.getTrans()
        || 8 == certificateInfo.getCertificate_trans()) {
      partyLayout.setVisibility(View.VISIBLE);
      callerView.setText(StringUtils.nullToEmpty(certificateInfo.getCaller()));
      calledView.setText(StringUtils.nullToEmpty(certificateInfo.getCalled()));
    } else {
      partyLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Takes the first local row for this certificate_id. If that row has file info and the file
   * exists on disk, the button switches to view mode and the size comes from the local file. In
   * any other case the button falls back to download mode.
   */
  final void bindFileState() {
    List<CertificateInfo> list = RecordStore.query(CertificateInfo.class, "certificate_id", new String[]{getData().getCertificate_id()});
    if (list != null && list.size() > 0 &&list.get(0).getFileInfo() != null &&
        new File(list.get(0).getFileInfo().getFilePath()).exists()) {
      fileButton.setText(getString(R.string.button_file_view));
      certificateInfo.setFilePath(list.get(0).getFileInfo().getFilePath());
      sizeView.setText(FileUtils.formatSize(FileUtils.toDecimal(list.get(0).getFileInfo().getFileLength())));
      fileButton.setOnClickListener(view -> openCertificateFile(certificateInfo));
      // Only certified records get the title-bar icon, which asks for confirmation and then hands
      // the local rows to FileDeleteCallback.
      if(!StringUtils.isEmpty(getData().getCertificate_id())){
        setRightIcon(R.mipmap.ic_replace, view -> DialogUtils.showDoubleButtonDialog(this, -1,
                getString(R.string.dialog_delete_file_message),
                getString(R.string.global_cancel), getString(R.string.global_confirm),
                new FileDeleteCallback(this,list)));
      }
    } else {
      bindDownloadButton();
    }
  }

  /**
   * The click asks for both storage permissions; RxPermissions emits true only if all were
   * granted, so presenter.loadFile runs only then and a refusal does nothing.
   */
  final void bindDownloadButton() {
    fileButton.setText(getString(R.string.button_file_download));
    fileButton.setOnClickListener(view -> permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
      if(granted){
        presenter.loadFile();
      }
    }));
  }

  /**
   * An empty path and a missing file both end in a toast, with separate wording for phone
   * recordings (code 8), and return before anything opens.
   */
  final void openCertificateFile(CertificateInfo certificateInfo) {
    if (StringUtils.isEmpty(certificateInfo.getFilePath())) {
      if (certificateInfo.getTrans() == 8) {
        ToastUtils.getInstance().show(R.string.dialog_tips_recording_file_not_exist);
      } else {
        ToastUtils.getInstance().show(R.string.dialog_tips_file_not_exist);
      }
      return;
    }
    File file = new File(certificateInfo.getFilePath());
    if (!file.exists()) {
      if (certificateInfo.getTrans() == 8) {
        ToastUtils.getInstance().show(R.string.dialog_tips_recording_file_not_exist);
      } else {
        ToastUtils.getInstance().show(R.string.dialog_tips_file_not_exist);
      }
      return;
    }
    // Data-store evidence (code 13) goes to an external app chosen by file type; every other code
    // goes to EvidenceManagementLookActivity with the whole record.
    if (13 == certificateInfo.getTrans()) {//数据存证直接打开
      openFileWithViewer(this, file);
    } else {
      Bundle bundle = new Bundle();
      bundle.putSerializable("data", certificateInfo);
      navigateWithBundle("/evidence/EvidenceManagementLookActivity", bundle);
    }

  }

  /**
   * Maps a trans code to its display string. Codes 6 and 7 and any unknown code give an empty
   * label.
   */
  private String transLabel(int transType) {
    String label = "";
    switch (transType) {
      case 0:
        label = getString(R.string.evidence_mannage_tip00);
        break;
      case 1:
        label = getString(R.string.evidence_mannage_tip11);
        break;
      case 2:
        label = getString(R.string.evidence_mannage_tip22);
        break;
      case 3:
        label = getString(R.string.evidence_mannage_tip33);
        break;
      case 4:
        label = getString(R.string.evidence_mannage_tip44);
        break;
      case 5:
        label = getString(R.string.evidence_mannage_tip55);
        break;
      case 8:
        label = getString(R.string.evidence_mannage_tip1);
        break;
      case 9:
        label = getString(R.string.evidence_mannage_tip2);
        break;
      case 10:
        label = getString(R.string.evidence_mannage_tip5);
        break;
      case 11:
        label = getString(R.string.evidence_mannage_tip3);
        break;
      case 12:
        label = getString(R.string.evidence_mannage_tip4);
        break;
      case 13:
        label = getString(R.string.evidence_mannage_tip6);
        break;
      default:
        break;
    }
    return label;
  }

  private static void openFileWithViewer(final Context context, final File file) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    Uri uri = Uri.fromFile(file);
    String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      Uri contentUri = FileProvider.getUriForFile(context, "com.qualevio.evidence.app.fileprovider", file);
      intent.setDataAndType(contentUri, mimeType);
    } else {
      intent.setDataAndType(Uri.fromFile(file), mimeType);
    }

    context.startActivity(intent);
  }

}
