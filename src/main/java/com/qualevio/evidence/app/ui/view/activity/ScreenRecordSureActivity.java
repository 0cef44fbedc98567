/*
 * Screen-recording screen. It checks the launch extras, shows the party's details and starts a
 * ScreenRecorder once the overlay permission is granted. A one-second Timer ticks while recording,
 * and ElapsedTimeHandler writes the elapsed time into a floating overlay. After the first hour it
 * adds a second overlay with a tip. hideFloatingWindow and onDestroy undo this in one place: they
 * stop the recorder and timer, remove both overlay views and clear the application-wide agreed
 * flag. That flag is only read and cleared here, and it blocks a second start and makes the back
 * key ask before leaving. windowManager, floatingView, overlayShown and tipView are shared state,
 * set and cleared together.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualevio.common.lib.util.AppUtils;
import com.qualevio.common.lib.util.DialogUtils;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.TimeUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.MyAppAplicition;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.c.ScreenRecorder;
import com.qualevio.evidence.app.c.StoragePaths;
import com.qualevio.evidence.app.net.response.CloudAuthResponse;
import com.qualevio.evidence.app.ui.presenter.ScreenRecordSurePersenter;
import com.qualevio.evidence.app.view.contract.CloudAuthView;
import com.qualevio.evidence.app.widget.dialog.InputDialog;

import java.lang.ref.WeakReference;
import java.util.Timer;

@Route(path = "/me/ScreenRecordActivity")
public class ScreenRecordSureActivity extends BaseCommonActivity<CloudAuthView, ScreenRecordSurePersenter> implements CloudAuthView {

    /**
     * Non-null only between showFloatingWindow and hideFloatingWindow. onDestroy uses this to tell
     * whether overlays are still attached.
     */
    private WindowManager windowManager;
    private View floatingView;
    private boolean overlayShown;
    private TextView timeText;
    private View tipView;
    private boolean tipShown;
    private ScreenRecorder recorder;
    InputDialog nameDialog;
    /**
     * Seconds counted by ElapsedTimeHandler. stopTimer resets it to 0, so each recording counts
     * from zero.
     */
    private int elapsedSeconds = 0;
    ElapsedTimeHandler handler = new ElapsedTimeHandler(this);
    private Timer timer;
    private boolean active = true;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back on key-down opens the exit flow instead of the default behaviour. Returning true
        // consumes the event, and other keys go to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitDialog();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected ScreenRecordSurePersenter createPresenter() {
        return new ScreenRecordSurePersenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data reach the recorder. Cancelled results, or any
        // result before a recorder exists, are dropped.
        if (recorder != null && resultCode == RESULT_OK && data != null) {
            recorder.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_record_sure);
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs only on API 21 and later and only if a recorder was created. It mirrors
        // hideFloatingWindow but calls release instead of stop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && recorder != null) {
            recorder.release();
            overlayShown = false;
            stopTimer();
            if (windowManager != null) {
                // windowManager and floatingView are set together in showFloatingWindow and
                // cleared together in hideFloatingWindow, so a non-null manager means the view is
                // still attached, and so is a tip that is still shown.
                windowManager.removeView(floatingView);
                if (tipView != null) {
                    windowManager.removeView(tipView);
                }
            }
            // Clearing the app-wide flag stops a later screen from treating a recording as still
            // in progress.
            MyAppAplicition.getInstance().setAgreed(false);
        }
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setLeftClickListener(v -> this.showExitDialog());
        setTitle(R.string.screen_recording);
        nameDialog = new InputDialog(this, 9);
        TextView nameText = findViewById(R.id.text_name);
        TextView carText = findViewById(R.id.text_car);
        LinearLayout objectInfoLayout = findViewById(R.id.ll_object_info);
        Bundle args = getIntent().getExtras();
        String partyName = args.getString(OperatorInfoActivity.nameKey);
        String carNumber = args.getString(OperatorInfoActivity.idKey);
        // The screen needs either a "tag" extra or a party name and closes itself when both are
        // empty. For example, a tag with no name keeps the screen open with the party info row
        // hidden.
        if (StringUtils.isEmpty(args.getString("tag")) && StringUtils.isEmpty(partyName)) {
            finish();
            return;
        }
        if (!StringUtils.isEmpty(partyName)) {
            objectInfoLayout.setVisibility(View.VISIBLE);
            nameText.setText(partyName);
            carText.setText(carNumber);
        }else {
            objectInfoLayout.setVisibility(View.GONE);
        }
        findViewById(R.id.button_record_start).setOnClickListener(v -> {
            // The app-wide flag is checked first, so a tap during an active recording only shows a
            // toast.
            if (MyAppAplicition.getInstance().isAgreed()) {
                ToastUtils.getInstance().show(R.string.recording);
            } else if (!AppUtils.canDrawOverlays(ScreenRecordSureActivity.this)) {
                // Opens the system overlay-permission page for this package. Nothing here starts
                // recording when the user returns with request code 100; the next tap on the
                // button checks the permission again.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 100);
            } else {
                startRecording();
            }
        });
    }

    private void startRecording() {
        // The recorder is built once and reused. The isRunning guard keeps a repeated start from
        // launching a second recording or a second Timer.
        if (recorder == null) {
            recorder = new ScreenRecorder(this, new ScreenRecordSureListener(this), StoragePaths.screenRecordingDir);
        }
        if (!recorder.isRunning()) {
            recorder.setRunning(true);
            recorder.start();
            startTimer();
        }
    }

    private void startTimer() {
        timer = new Timer();
        // Zero delay makes the first tick run at once, then once every 1000 ms. Each start creates
        // a new Timer, which stopTimer cancels and drops.
        timer.schedule(new ScreenRecordTimerTask(this), 0, 1000);
    }

    private void stopRecording() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Stops only a recorder that is running, so calling this twice or before a start does
            // nothing.
            if (recorder != null && recorder.isRunning()) {
                recorder.stop();
            }
        }
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            elapsedSeconds = 0;
            timer = null;
        }
    }

    private void hideFloatingWindow() {
        // The guard makes repeated calls harmless. The tip is removed before windowManager is
        // nulled because both removals go through it.
        if (!overlayShown) {
            return;
        }
        stopRecording();
        overlayShown = false;
        stopTimer();
        if (tipView != null) {
            windowManager.removeView(tipView);
            tipView = null;
        }
        windowManager.removeView(floatingView);
        windowManager = null;
        floatingView = null;
        MyAppAplicition.getInstance().setAgreed(false);
    }

    final void showFloatingWindow() {
        // The guard stops the overlay from being added twice. overlayShown is set before anything
        // is attached.
        if (overlayShown) {
            return;
        }
        overlayShown = true;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Overlay windows must use TYPE_APPLICATION_OVERLAY from API 26 on. Older versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            //noinspection deprecation
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // A non-focusable window does not take key input, so keys and touches outside the overlay
        // still reach the app beneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.END;
        params.x = 0;
        params.y = 0;
        params.format = PixelFormat.RGBA_8888;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        floatingView = LayoutInflater.from(this).inflate(R.layout.service_screen_record, null);
        // timeText is bound here, and ElapsedTimeHandler ignores ticks while it is still null.
        timeText = floatingView.findViewById(R.id.text_time);
        windowManager.addView(floatingView, params);
        Button stopButton = floatingView.findViewById(R.id.button_stop);
        Button toMainButton = floatingView.findViewById(R.id.button_to_main);
        // Going back to main hides the overlay, which also stops the recording and timer.
        toMainButton.setOnClickListener(v -> hideFloatingWindow());
    }

    private void showExitDialog() {
        // With no recording in progress the screen closes at once. Otherwise the confirm dialog's
        // ScreenRecordCallback handles the choice.
        if (!MyAppAplicition.getInstance().isAgreed()) {
            finish();
            return;
        }
        DialogUtils.showDoubleButtonDialog(this, 0, getString(R.string.exit_recording), getString(R.string.cancel), getString(R.string.exit), new ScreenRecordCallback(this));
    }

    /**
     * Adds a second overlay through the windowManager that showFloatingWindow obtained, so it must
     * run while the floating window is shown.
     */
    private void showTipView() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            //noinspection deprecation
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.x = 0;
        params.y = 0;
        params.format = PixelFormat.RGBA_8888;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Reuses the common dialog layout: icon, title and message are hidden, leaving the
        // horizontal message and the left button.
        tipView = LayoutInflater.from(this).inflate(R.layout.dialog_common, null);
        tipView.findViewById(R.id.img_icon).setVisibility(View.INVISIBLE);
        tipView.findViewById(R.id.text_title).setVisibility(View.GONE);
        tipView.findViewById(R.id.text_message).setVisibility(View.GONE);
        TextView positiveButton = tipView.findViewById(R.id.button_left);
        positiveButton.setText(this.getString(R.string.cancel));
        // Removes only the tip. tipShown stays true, so the tip is not shown again during this
        // recording.
        positiveButton.setOnClickListener(v -> {
            if (tipView != null) {
                windowManager.removeView(tipView);
                tipView = null;
            }
        });
        TextView horizontalMessageText = tipView.findViewById(R.id.text_horizontal_message);
        horizontalMessageText.setText(this.getString(R.string.recording_is_will_be_backup));
        windowManager.addView(tipView, params);
    }

    @Override
    public CloudAuthResponse getAuthResponse() {
        Bundle args = getIntent().getExtras();
        // The auth data travels in the launch extras under OperatorInfoActivity.authInfoKey.
        return (CloudAuthResponse) args.getSerializable(OperatorInfoActivity.authInfoKey);
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    public void onRetry() {
        Postcard routeInfo = ARouter.getInstance().build("/main/MainActivity");
        routeInfo.withInt("CHECK_PAGE_TAG", 1);
        routeInfo.navigation();
    }

    /**
     * Holds the activity through a WeakReference, so queued messages do not keep a destroyed
     * activity alive. Ticks arriving after that are ignored.
     */
    static class ElapsedTimeHandler extends Handler {
        private WeakReference<ScreenRecordSureActivity> activityRef;

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() == null) {
                return;
            }
            ScreenRecordSureActivity activity = activityRef.get();
            if (activity.timeText == null) {
                return;
            }
            if (msg.what == 1) {
                // Post-increment: the old value is shown and the field moves on. The first tick
                // shows 0 and leaves 1. The tip test uses the new value: 3600 / 3600 == 1 on the
                // tick that shows 3599, and tipShown keeps it to that one time.
                int elapsedSeconds = activity.elapsedSeconds++;
                if (!activity.tipShown && activity.elapsedSeconds / 3600 == 1) {
                    activity.showTipView();
                    activity.tipShown = true;
                }
                activity.timeText.setText(TimeUtils.formatDuration(elapsedSeconds));
            }
            super.handleMessage(msg);
        }

        private ElapsedTimeHandler(ScreenRecordSureActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }
}
