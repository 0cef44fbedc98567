/*
 * Shows the captured phone image, lets the user retake it with the camera, and uploads the shown
 * image with an email entered in a dialog. The first image path arrives in the "path" extra.
 * takePhoto names a new file in shotPath and opens the camera screen with request code 837.
 * onActivityResult adopts that file into filePath only on result code 291. getAuthRetry reads the
 * cloud auth response forwarded from earlier screens, and onAuthTimeout starts a retake.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.qualevio.common.lib.dialog.TakePhotoDialog;
import com.qualevio.common.lib.util.FileUtils;
import com.qualevio.common.lib.util.GlideImageLoader;
import com.qualevio.common.lib.util.TimeUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.widget.dialog.InputDialog;
import com.qualevio.evidence.app.c.StoragePaths;
import com.qualevio.evidence.app.verification.TipTextResolver;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.CloudAuthRetryView;
import com.qualevio.evidence.app.net.response.CloudAuthResponse;
import com.qualevio.evidence.app.ui.presenter.MobilePhonesResultPersenter;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

/**
 * =======================================
 * 手机存储结果查询
 * =======================================
 */

@Route(path = "/main/MobilePhonesResultActivity")
public class MobilePhonesResultActivity extends BaseCommonActivity<CloudAuthRetryView, MobilePhonesResultPersenter> implements CloudAuthRetryView {


    /**
     * Created in initViews with 11; its listener is set again on each upload click.
     */
    private InputDialog uploadDialog;

    /**
     * Path of the image on screen, which is also the file sent by upload. A retake replaces it
     * once the camera returns its shot.
     */
    private String filePath = "";

    /** The file the camera screen was last asked to write. */
    private String shotPath = "";


    private ImageView imageView;
    private TakePhotoDialog actionSheet;
    RxPermissions permissionRequester;

    private TakePhotoDialog.PickListener actionSheetListener = new CameraPermissionHandler(this);

    /**
     * 开启照相机
     */
    final void takePhoto() {
        // Creates the photo directory before the camera screen writes into it.
        FileUtils.mkdirs(new String[]{StoragePaths.photographDir});
        String tiptext = TipTextResolver.getTipText(this, 11);
        // The name is the photo directory, the tip text, TimeUtils.now(), the
        // FileUtils.nextFileSuffix result for that tip and directory, and ".jpg". filePath keeps
        // the old image until the camera reports success.
        shotPath = StoragePaths.photographDir
                + tiptext
                + TimeUtils.now()
                + FileUtils.nextFileSuffix(tiptext, StoragePaths.photographDir)
                + ".jpg";
        Bundle bundle = new Bundle();
        bundle.putString("TAG_FILE", shotPath);
        // The camera screen gets the target file under "TAG_FILE"; onActivityResult matches the
        // 837 request code.
        navigateWithBundleForResult("/me/CameraKitActivity", bundle, 837);
    }


    @Override
    public void onAuthTimeout() {
        // A timeout reported to this view starts a new shot.
        takePhoto();
    }


    @Override
    public CloudAuthResponse getAuthRetry() {
        // Reads the auth info that OperatorInfoActivity stored under authInfoKey and
        // MobilePhonesSureActivity passed on with its extras.
        return (CloudAuthResponse) getIntent().getExtras().getSerializable(OperatorInfoActivity.authInfoKey);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact request and result code pair takes the shot into filePath and reloads
        // the image.
        if (requestCode == 837 && resultCode == 291) {
            // 拍照完成
            filePath = shotPath;
            // A cancelled or failed shot never reaches this line, so the image shown and the file
            // to upload stay the same.
            GlideImageLoader.getInstance().loadImage(this, imageView, -1, filePath);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_phones_result);


    }

    @Override
    protected void initImmersionBar() {
        // This screen uses a light status bar font.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setTitle(R.string.suspension_inquire);

        this.permissionRequester = new RxPermissions(this);

        actionSheet = new TakePhotoDialog(this);
        actionSheet.setPickListener(actionSheetListener);
        // Hides the album choice, so only the camera can supply a new image.
        actionSheet.setAlbumVisibility(View.GONE);

        uploadDialog = new InputDialog(this, 11);

        Bundle extra = getIntent().getExtras();
        // Set by MobilePhonesSureActivity before it opens this screen.
        filePath = extra.getString("path");

        imageView = findViewById(R.id.mobile_phones_result_big_image);
        GlideImageLoader.getInstance().loadImage(this, imageView, -1, filePath);


        findViewById(R.id.mobile_phones_result_save_photo)
                .setOnClickListener(view -> actionSheet.show());
        findViewById(R.id.mobile_phones_result_upload)
                .setOnClickListener(view -> {
                    uploadDialog.show();
                    // The listener reads filePath only on confirm, so a retake made before the
                    // upload sends the new file.
                    uploadDialog.setListener(email -> presenter.uploadImage(email, new File(filePath)));
                });
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    protected MobilePhonesResultPersenter createPresenter() {
        return new MobilePhonesResultPersenter();
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

}
