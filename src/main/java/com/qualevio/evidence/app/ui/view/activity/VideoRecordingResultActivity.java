/*
 * Previews a recorded video and lets the user record again or upload it. videoPath first comes
 * from the "path" extra. Re-shooting, after camera and storage permissions, or a failed auth opens
 * the camera screen with a new target path; a result with code 291 replaces videoPath and
 * refreshes the thumbnail. Upload asks for a name and passes it with the file at videoPath to the
 * presenter. Playback is released on pause, and the player handles back first.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.gyf.immersionbar.ImmersionBar;
import com.qualevio.common.lib.util.TimeUtils;
import com.qualevio.common.lib.util.FileUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.widget.dialog.InputDialog;
import com.qualevio.evidence.app.c.StoragePaths;
import com.qualevio.evidence.app.verification.TipTextResolver;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.CloudAuthStatusView;
import com.qualevio.evidence.app.net.response.CloudAuthResponse;
import com.qualevio.evidence.app.ui.presenter.VideoRecordingResultPersenter;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

import java.io.File;
import java.io.IOException;

@Route(path = "/main/VideoRecordingResultActivity")
public class VideoRecordingResultActivity extends BaseCommonActivity<CloudAuthStatusView, VideoRecordingResultPersenter>
        implements CloudAuthStatusView {

    /**
     * Current video file; changed only by a camera result with code 291.
     */
    private String videoPath = "";
    private JzvdStd videoPlayer;
    private InputDialog nameDialog;


    /**
     * setDataSource throws for an unusable path, and that is not caught here. getFrameAtTime()
     * with no time returns a representative frame.
     */
    private Bitmap extractFrame(String url){
        Bitmap bitmap;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(url);
        bitmap = retriever.getFrameAtTime();
        try {
            // release declares IOException, so it is logged and the bitmap is still returned.
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * cacheDir is joined directly to the name, so it must end with a separator.
     */
    private String buildVideoFilePath(){
        String cacheDir = StoragePaths.videoRecordingDir;
        FileUtils.mkdirs(new String[]{cacheDir});
        String header = TipTextResolver.getTipText(this, 12);
        // Tip text for type 12, then the current time, then a FileUtils suffix for that header in
        // the folder; header H, time T and suffix S give "HTS", saved as HTS.mp4.
        String name = header + TimeUtils.now() + FileUtils.nextFileSuffix(header, cacheDir);
        return cacheDir + name+".mp4";
    }

    private void showThumbnail(){
        // Title is empty; the poster shows a frame taken from the same file.
        videoPlayer.setUp(videoPath, "");
        Bitmap bitmap = extractFrame(videoPath);

        videoPlayer.posterImageView.setImageBitmap(bitmap);

    }

    @Override
    public void onAuthFailed() {
        // Reopens the camera to record again, with a fresh target file path.
        startCameraActivity();
    }

    @Override
    public CloudAuthResponse getAuthStatus() {
        Bundle bundle  = getIntent().getExtras();
        return (CloudAuthResponse) bundle.getSerializable(OperatorInfoActivity.authInfoKey);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 291 is both the request code sent in startCameraActivity and the result code expected
        // back; any other result keeps the current video.
        if(requestCode == 291 && resultCode == 291){
            videoPath = data.getData().getPath();
            showThumbnail();
        }
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player used the press, e.g. to leave full screen,
        // and then the activity stays open.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_recording_result);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all players so video does not keep playing while the screen is not in front.
        Jzvd.releaseAllVideos();
    }


    @Override
    protected void initImmersionBar() {
        // Turns off the dark status bar font for this screen.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        nameDialog = new InputDialog(this,  12);

        videoPlayer = findViewById(R.id.jz_video);
        // Extras with a path are required; showThumbnail at the end of initViews uses it.
        videoPath = getIntent().getExtras().getString("path");
        RxPermissions rxPermissions = new RxPermissions(this);
        findViewById(R.id.button_re_shoot).setOnClickListener(v ->
                rxPermissions.request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe((Action1<Boolean>) hasPermission->{
                            if(hasPermission){
                                startCameraActivity();
                            }
                        })
        );

        findViewById(R.id.button_action).setOnClickListener(v-> {
            // The file is read from videoPath when the name is confirmed, so a newer recording
            // that replaced it is the one uploaded.
            nameDialog.show();
            nameDialog.setListener(name->{
                presenter.uploadVideo(name, new File(videoPath));
            });

        });
        showThumbnail();
    }


    public void startCameraActivity(){
        Bundle bundle = new Bundle();
        // The camera screen receives the new target path under TAG_FILE; videoPath changes only
        // when it returns with code 291.
        bundle.putString("TAG_FILE", buildVideoFilePath());
        navigateWithBundleForResult("/me/CameraKitVideoActivity", bundle,
                291);
    }

    @Override
    protected VideoRecordingResultPersenter createPresenter() {
        return new VideoRecordingResultPersenter();
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    public void detachView() {
        showLoading();
    }
}
