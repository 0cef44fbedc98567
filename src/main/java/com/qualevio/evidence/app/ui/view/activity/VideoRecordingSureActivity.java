/*
 * Confirms a video recording session and starts the camera. The operator's name and ID from the
 * launching extras are shown when a name is present. The action button requests camera and storage
 * permissions, then opens the camera video screen with a fresh file path under request code 291.
 * When that screen answers with result 291, the returned Uri's path is added to this activity's
 * own extras as "path", and the result screen is opened with them.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.qualevio.common.lib.util.FileUtils;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.TimeUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.c.StoragePaths;
import com.qualevio.evidence.app.verification.TipTextResolver;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.CompanyView;
import com.qualevio.evidence.app.ui.presenter.VideoRecordingSurePersenter;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

@Route(path = "/main/VideoRecordingSureActivity")
public class VideoRecordingSureActivity extends BaseCommonActivity<CompanyView, VideoRecordingSurePersenter> implements CompanyView {


    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * 创建视频路径
     */
    private String createVideoPath() {
        // The directory is created first so the camera screen can write the file. The name is the
        // tip text 12 prefix, the current time, a suffix from nextFileSuffix for that prefix and
        // directory, then ".mp4". The pieces are joined directly, so videoRecordingDir must
        // already end with a separator.
        FileUtils.mkdirs(new String[]{StoragePaths.videoRecordingDir});
        String videorecordFormat = TipTextResolver.getTipText(this, 12);
        return StoragePaths.videoRecordingDir + videorecordFormat + TimeUtils.now() + FileUtils.nextFileSuffix(videorecordFormat, StoragePaths.videoRecordingDir) + ".mp4";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 291, so cancelled recordings and other requests are ignored.
        if (requestCode == 291 && resultCode == 291) {
            Uri uri = data.getData();
            // The bundle is this activity's incoming extras, so the name and ID keys travel on to
            // the result screen alongside the new "path" entry.
            Bundle bundle = this.getIntent().getExtras();
            bundle.putString("path", uri.getPath());
            this.navigateWithBundle("/main/VideoRecordingResultActivity", bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_videorecordingsure);
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.showBackButton();
        this.setTitle(R.string.activity_videorecordingsure_title);
        TextView nameView = this.findViewById(R.id.userNameView);
        TextView idView = this.findViewById(R.id.userIdView);
        LinearLayout userInfoLinearLayout = this.findViewById(R.id.userInfoLayout);
        Bundle bundle = this.getIntent().getExtras();
        String userName = bundle.getString(OperatorInfoActivity.nameKey);
        String idNumber = bundle.getString(OperatorInfoActivity.idKey);
        // The info row is shown only when a name is present; the ID is then set as-is, even if it
        // is empty.
        if (!StringUtils.isEmpty(userName)) {
            nameView.setText(userName);
            idView.setText(idNumber);
            userInfoLinearLayout.setVisibility(View.VISIBLE);
        } else {
            userInfoLinearLayout.setVisibility(View.GONE);
        }
        final RxPermissions permissions = new RxPermissions(this);
        // RxPermissions emits true only when all three permissions are granted; on any denial
        // nothing happens.
        this.findViewById(R.id.actionBtnView).setOnClickListener(v -> permissions.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe((Action1<Boolean>) granted -> {
                    if (granted) {
                        startCameraKitRecording();
                    }
                }));
    }

    /**
     * 打开视频录制界面
     */
    public void startCameraKitRecording() {
        // Each call builds a new file path, so repeated recordings do not overwrite one another;
        // request code 291 is the one onActivityResult waits for.
        Bundle bundle = new Bundle();
        bundle.putString("TAG_FILE", createVideoPath());
        this.navigateWithBundleForResult("/me/CameraKitVideoActivity", bundle, 291);
    }

    @Override
    protected VideoRecordingSurePersenter createPresenter() {
        return new VideoRecordingSurePersenter();
    }
}
