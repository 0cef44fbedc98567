/*
 * Shows the safekeeping letter image for the record passed in "data". It also records the letter
 * URL in RecordStore and either downloads the letter as a PNG or opens a copy saved earlier, and
 * offers sharing. setMessage does all of this and runs from initViews when the record already has
 * a cert_url, or through the CertificateSelectView contract otherwise. Downloads go through
 * FileDownloader and CertificateDownloadListener, which receives the target record and path.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.db.RecordStore;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.c.StoragePaths;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.ui.presenter.EvidenceSafekeepingLetterPersenter;
import com.qualevio.evidence.app.view.contract.CertificateSelectView;
import com.qualevio.evidence.app.widget.dialog.ProgressDialog;
import com.qualevio.evidence.app.widget.dialog.ShareDialog;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;

/**
 *证据管理 保管函
 */
@Route(path = "/evidence/EvidenceSafekeepingLetterActivity")
public class EvidenceSafekeepingLetterActivity extends BaseCommonActivity<CertificateSelectView, EvidenceSafekeepingLetterPersenter>
    implements CertificateSelectView {

  private ImageView letterView;
  Button saveButton;
  /**
   * Created in initViews and shown when a download starts; this class never dismisses it.
   */
  ProgressDialog progressDialog = null;
  private ShareDialog shareDialog;

  /**
   * Looks for a local record with this cert_url. If there is none, the record from the intent gets
   * the URL and is saved, so a later call with the same URL finds it. The query result must be
   * non-null, because size() is called on it directly.
   */
  @Override
  public void setMessage(final String url) {
    List<CertificateInfo> list = RecordStore
        .query(CertificateInfo.class, "cert_url", new String[]{url});
    final CertificateInfo info = list.size() > 0 ? list.get(0) : getSelected();
    if (list.size() <= 0) {
      info.setCert_url(url);
      RecordStore.save(info);
    }
    // With no saved letter path the button downloads; otherwise it opens the saved file.
    if (StringUtils.isEmpty(info.getBaoguanhanpath())) {
      saveButton.setText(getString(R.string.button_save_to_phone));
      saveButton.setOnClickListener(view -> {
        progressDialog.show();
        // For example, a certificate named "A" is saved as safekeepingDir + "A_保管函.png".
        String filePath = StoragePaths.safekeepingDir +
            info.getCertificate_name() + "_保管函.png";
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);

        BaseDownloadTask task = FileDownloader.getImpl().create(url);
        task.setPath(filePath);
        task.setListener(
            new CertificateDownloadListener(this, numberFormat, info, filePath));
        task.start();
      });
    } else {
      saveButton.setText(getString(R.string.evudence_remark_safe_look));
      saveButton.setOnClickListener(view -> {
        openFile(this, new File(info.getBaoguanhanpath()));
      });
    }
    // The image is always loaded from the remote URL, in either button mode.
    Glide.with(this)
        .load(url).into(letterView);
    // The share title uses the name from the intent record, not from the stored row.
    String title = getString(R.string.hint_share_certificate, getSelected().getCertificate_name());
    setRightIcon(R.mipmap.ic_share, v -> shareDialog.showShare(this, title, title, url, ""));
    saveButton.setVisibility(View.VISIBLE);
  }

  @Override
  public CertificateInfo getSelected() {
    return (CertificateInfo) this.getIntent().getExtras().getSerializable("data");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_evidence_safekeeping_letter);
  }

  @Override
  protected void initViews() {
    super.initViews();
    this.showBackButton();
    this.setTitleText(getString(R.string.title_safekeeping_letter));
    progressDialog = new ProgressDialog(this);
    shareDialog = new ShareDialog(this);

    saveButton = findViewById(R.id.save);
    letterView = findViewById(R.id.imgview);
    // Without a cert_url the screen shows nothing until setMessage is called from outside.
    if (!StringUtils.isEmpty(getSelected().getCert_url())) {
      setMessage(getSelected().getCert_url());
    }
  }


  static void openFile(final Context context, final File file) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    Uri uri = Uri.fromFile(file);
    String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      Uri contentUri = FileProvider
          .getUriForFile(context, "com.qualevio.evidence.app.fileprovider", file);
      intent.setDataAndType(contentUri, mimeType);
    } else {
      intent.setDataAndType(Uri.fromFile(file), mimeType);
    }

    context.startActivity(intent);
  }

  @Override
  protected EvidenceSafekeepingLetterPersenter createPresenter() {
    return new EvidenceSafekeepingLetterPersenter();
  }

  /**
   * detachView and hideLoading both just dismiss the base class's loading indicator.
   */
  @Override
  public void detachView() {
    dismissLoading();
  }

  @Override
  public void hideLoading() {
    dismissLoading();
  }

}
