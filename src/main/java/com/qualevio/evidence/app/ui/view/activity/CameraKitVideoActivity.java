/*
 * Video recording screen with a running length display. The record button toggles recording:
 * starting calls captureVideo and starts a one-second Timer whose TimerTickTask posts message 1 to
 * timerHandler, so the counter is updated on the handler's thread; stopping goes through
 * stopRecording, which also ends the timer. The recording flag guards both directions, and onPause
 * ends any recording in progress. The output path from TAG_FILE goes to CameraVideoListener, which
 * is registered on the camera view.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.wonderkiln.camerakit.CameraView;
import com.qualevio.common.lib.util.DialogUtils;
import com.qualevio.common.lib.util.TimeUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseTitleBarActivity;

import java.lang.ref.WeakReference;
import java.util.Timer;

/**
 * 视频拍摄
 */
@Route(path = "/me/CameraKitVideoActivity")
public class CameraKitVideoActivity extends BaseTitleBarActivity {

    private CameraView cameraView;
    private ImageView recordButton;
    private TextView elapsedText;

    /**
     * Seconds to show on the next tick; stopTimer resets it to 0, so each recording counts from
     * zero.
     */
    private int elapsedSeconds = 0;
    private Timer timer;
    private boolean recording;
    /**
     * Set once the one-hour dialog has shown and never cleared, so the dialog appears at most once
     * per screen instance.
     */
    private boolean limitReached;


    private void showTimeLimitDialog() {
        DialogUtils.showSingleButtonDialog(this, 0, false,
                getString(R.string.video_limit_dialog_title),
                getString(R.string.video_limit_dialog_content),
                getString(R.string.video_limit_dialog_button),
                new VideoLimitDialogListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_kit_ui);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraView.stop();
        stopTimer();
    }

    @Override
    protected void onPause() {
        // Leaving the screen ends any recording in progress, together with its timer, and closes
        // the camera until onResume starts it again.
        stopRecording();
        cameraView.stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraView.start();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initViews() {
        super.initViews();
        //显示返回按钮
        showBackButton();

        //摄像头
        cameraView = findViewById(R.id.video_scanner);
        //取消拍摄
        findViewById(R.id.video_cancel).setOnClickListener(v -> {
            if (recording) {
                cameraView.stopVideo();
            }
            finish();
            gotoMain();
        });
        Bundle bundle = getIntent().getExtras();
        String path = bundle.getString("TAG_FILE");
        recordButton = findViewById(R.id.video_shutter);
        elapsedText = findViewById(R.id.video_current_length);
        // 10 * 1024 * 1024 = 10485760 is passed as the bit rate.
        cameraView.setVideoBitRate(10 * 1024 * 1024);
        cameraView.setVideoQuality(2);
        //开始或停止录制
        recordButton.setOnClickListener(v -> {
            if (!recording) {
                cameraView.captureVideo();
                elapsedText.setBackgroundResource(R.drawable.video_length_background3);
                recordButton.setImageResource(R.mipmap.ic_video_end_sel);
                recording = true;
                startTimer();
            } else {
                stopRecording();
            }
        });

        cameraView.addCameraKitListener(new CameraVideoListener(this, path));
    }

    /**
     * A delay of 0 makes the first tick fire at once and show 0 seconds, followed by one tick per
     * second.
     */
    private void startTimer() {
        timer = new Timer();
        timer.schedule(new TimerTickTask(this), 0, 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            elapsedSeconds = 0;
            timer = null;
        }
    }

    private void stopRecording() {
        // Returns early when not recording, so calling it from onPause while idle leaves the views
        // and camera untouched.
        if (!recording)
            return;
        elapsedText.setBackgroundResource(R.drawable.video_length_background2);
        cameraView.stopVideo();
        recordButton.setImageResource(R.mipmap.ic_video_start_sel);
        recording = false;
        stopTimer();
    }

    /**
     * Built when the activity is constructed, so it uses the main thread's looper and
     * handleMessage can touch views.
     */
    TimerHandler timerHandler = new TimerHandler(this);

    static class TimerHandler extends Handler {
        private WeakReference<CameraKitVideoActivity> activityRef;

        //用WeakReference弱引用持有Activity实例
        private TimerHandler(CameraKitVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops the tick if the activity has been collected or its views are not bound yet.
            if (activityRef.get() == null)
                return;
            CameraKitVideoActivity activity = activityRef.get();
            if (activity.elapsedText == null)
                return;
            if (msg.what == 1) {
                //录制满一小时时提示一次
                if (!activity.limitReached && activity.elapsedSeconds / 60 / 60 == 1) {
                    activity.showTimeLimitDialog();
                    activity.limitReached = true;
                }
                // The post-increment shows the current count and then advances it for the next
                // tick.
                activity.elapsedText.setText(TimeUtils.formatDuration(activity.elapsedSeconds++));
            }

            super.handleMessage(msg);
        }

    }

}
