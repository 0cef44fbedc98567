/*
 * Records audio to an MP3 file while showing the elapsed time, then asks for a name and passes the
 * renamed file to the presenter. initViews prepares the recorder and posts the start to the time
 * view's queue. A Timer task drives TimerHandler, which counts seconds on the main thread and
 * raises a one-time dialog after an hour. Recording stops through the end button or onPause. The
 * recorder's result callback then renames the file, or deletes it if the activity is already
 * destroyed.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.qualevio.common.lib.util.DialogUtils;
import com.qualevio.common.lib.util.FileUtils;
import com.qualevio.common.lib.util.TimeUtils;
import com.qualevio.evidence.app.MyAppAplicition;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.widget.dialog.InputDialog;
import com.qualevio.evidence.app.c.StoragePaths;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.net.response.CloudAuthResponse;
import com.qualevio.evidence.app.ui.presenter.LiveRecordingResultPersenter;
import com.qualevio.evidence.app.verification.TipTextResolver;
import com.qualevio.evidence.app.view.contract.CloudAuthResultView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Timer;

@Route(path = "/main/LiveRecordingResultActivity")
public class LiveRecordingResultActivity extends BaseCommonActivity<CloudAuthResultView, LiveRecordingResultPersenter> implements CloudAuthResultView {
    private final com.zlw.main.recorderlib.RecordManager recorder = com.zlw.main.recorderlib.RecordManager.getInstance();
    private int recordState = 0;//录音状态：0-停止；1-录音中
    /**
     * Count of timer messages handled since the timer started; stopTimer sets it back to 0.
     */
    private int seconds = 0;
    private TextView timerText;
    private Timer timer;
    private boolean destroyed; //activity是否被销毁
    private boolean warned; //是否已经弹警告

    private void startTimer() {
        timer = new Timer();
        // Runs once at once, then every 1000 ms, until stopTimer cancels it.
        timer.schedule(new LiveResultTimerTask(this), 0, 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            // The reset happens only when a timer existed, so a second call leaves the count
            // untouched.
            seconds = 0;
            timer = null;
        }
    }

    private void stopRecording() {
        // Returns early when not recording, so pressing the end button and then leaving the screen
        // stops the recorder only once.
        if (recordState == 0) {
            return;
        }
        timerText.setText(getString(R.string.send_certify_text));
        com.zlw.main.recorderlib.RecordManager.getInstance().stop();
        recordState = 0;
        stopTimer();
    }

    TimerHandler handler = new TimerHandler(this);

    static class TimerHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep a finished activity in memory.
         * handleMessage returns when the activity has been collected.
         */
        private WeakReference<LiveRecordingResultActivity> activityRef;

        private TimerHandler(LiveRecordingResultActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() == null) {
                return;
            }

            LiveRecordingResultActivity activity = activityRef.get();
            // timerText is bound in initViews, so any message that arrives earlier is ignored.
            if (activity.timerText == null) {
                return;
            }

            if (msg.what == 1) {
                // The label shows the count from before the increment: the first message shows 0
                // seconds, the next shows 1, and so on.
                int seconds = activity.seconds;
                activity.seconds += 1;
                activity.timerText.setText(TimeUtils.formatDuration(seconds));

                // Integer division gives 1 for counts from 3600 to 7199, so the dialog first
                // appears when the count reaches 3600. The warned flag keeps it from showing
                // again.
                if (!activity.warned && activity.seconds / 3600 == 1) {
                    activity.showTimeoutDialog();
                    activity.warned = true;
                }
            }
            super.handleMessage(msg);
        }
    }

    private void startRecording() {
        recorder.init(MyAppAplicition.getInstance(), false);
        recorder.changeFormat(com.zlw.main.recorderlib.recorder.RecordConfig.RecordFormat.MP3);
        // The folder is created when it is missing, before the recorder is pointed at it.
        File fileDir = new File(StoragePaths.liveRecordingDir);
        try {
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        recorder.changeRecordDir(StoragePaths.liveRecordingDir);
    }

    private void showTimeoutDialog() {
        DialogUtils.showSingleButtonDialog(this, 0,
                false, getString(R.string.sure_finish_record),
                getString(R.string.record_limit_3_hours_msg),
                getString(R.string.iknow), new RecordingResultListener(this));
    }

    @Override
    public CloudAuthResponse getAuthResult() {
        // The intent must carry extras, or getExtras returns null and this throws.
        return (CloudAuthResponse) getIntent().getExtras().getSerializable(OperatorInfoActivity.authInfoKey);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_recording_result_layout);
    }

    @Override
    protected void onDestroy() {
        // Set before stopping, so a result delivered from now on is deleted instead of prompting
        // for a name.
        destroyed = true;
        com.zlw.main.recorderlib.RecordManager.getInstance().stop();
        stopTimer();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        stopRecording();
        super.onPause();
    }

    @Override
    protected LiveRecordingResultPersenter createPresenter() {
        return new LiveRecordingResultPersenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setTitle(R.string.main_shidong_text);
        timerText = findViewById(R.id.tv_time);
        ImageView recordingIcon = findViewById(R.id.recording_icon);
        Glide.with(this).load(R.drawable.recording_gif).into(recordingIcon);
        startRecording();

        InputDialog inputDialog = new InputDialog(this, 10);
        // Posting defers the start until after initViews returns. recordState is set to 1 first,
        // so a later stopRecording acts.
        timerText.post(() -> {
            recordState = 1;
            com.zlw.main.recorderlib.RecordManager.getInstance().start();
            startTimer();

        });

        findViewById(R.id.end_btn).setOnClickListener(v -> {
            stopRecording();
        });

        com.zlw.main.recorderlib.RecordManager.getInstance().setRecordResultListener(file -> {

            // Once the activity is destroyed, the recorded file is removed and no dialog is shown.
            if (destroyed) {
                if (file.exists()) {
                    file.delete();
                }
                return;
            }

            String tipText = TipTextResolver.getTipText(this, 10);
            // The name is the folder, then the tip text for type 10, then the current time, then
            // the suffix nextFileSuffix gives for that tip text, then ".mp3".
            String fullName = StoragePaths.liveRecordingDir + tipText + TimeUtils.now() +
                    FileUtils.nextFileSuffix(tipText, StoragePaths.liveRecordingDir) + ".mp3";
            // The name dialog appears only after a successful rename. If the rename fails, nothing
            // further happens.
            if (FileUtils.renameFile(file.getAbsolutePath(),
                    fullName
            )) {
                file.delete();
                inputDialog.show();
                // The entered name and the renamed file go to the presenter to be hashed and
                // saved.
                inputDialog.setListener(name -> presenter.hashAndSaveRecording(name, new File(fullName)));
            }
        });
    }

    @Override
    public void onAuthRefresh() {
        /*跳转首页*/
        Postcard postcard = ARouter.getInstance().build("/main/MainActivity");
        // The main screen receives 1 under CHECK_PAGE_TAG.
        postcard.withInt("CHECK_PAGE_TAG", 1);
        postcard.navigation();
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    public void showProgress() {
        showLoading();
    }
}
