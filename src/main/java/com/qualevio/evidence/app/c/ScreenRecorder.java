package com.qualevio.evidence.app.c;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;
import com.qualevio.common.lib.util.FileUtils;
import com.qualevio.common.lib.util.TimeUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.service.ScreenRecordService;
import com.qualevio.evidence.app.verification.TipTextResolver;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the screen with its sound into an MP4 file in the given folder. start() asks for the
 * microphone and storage permissions, then for the user's consent to capture the screen (request
 * 1024); the consent's result, handed to onActivityResult, sets up a MediaRecorder fed by a virtual
 * display of the screen. stop() ends the recording and hands the file to the listener.
 */
public class ScreenRecorder {
    static final int REQUEST_CAPTURE = 1024;
    private static ScreenRecorder active;

    private final Activity activity;
    private final RecordListener listener;
    private final String saveDir;
    private final MediaProjectionManagerProvider projectionManager = new MediaProjectionManagerProvider(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private boolean recording;
    private MediaRecorder mediaRecorder;
    private MediaProjection projection;
    private VirtualDisplay virtualDisplay;
    private RandomAccessFile output;
    private File recordFile;

    /** Told of the recording's steps; the recorded file comes with onRecordResult. */
    public interface RecordListener {
        /** The consent screen is about to be asked for. */
        default void onPermissionRequested() {
        }

        void onRecordStart();

        void onRecordCancel();

        void onRecordStop();

        void onRecordResult(File file);
    }

    public ScreenRecorder(Activity activity, RecordListener listener, String saveDir) {
        this.activity = activity;
        this.listener = listener;
        this.saveDir = saveDir;
    }

    /** The recorder whose recording runs, for the service that keeps the app alive meanwhile. */
    public static ScreenRecorder getActive() {
        return active;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /** The recording started (true) or ended (false); the recording service runs meanwhile. */
    public void setRecording(boolean recording) {
        this.recording = recording;
        active = recording ? this : null;
        Intent service = new Intent(activity, ScreenRecordService.class);
        if (recording) {
            activity.startService(service);
        } else {
            activity.stopService(service);
        }
    }

    public void start() {
        PermissionUtils.permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new ScreenPermissionCallback(this))
                .request();
    }

    /** The consent's answer: a granted capture is set up and started on the main thread. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE || resultCode != Activity.RESULT_OK) {
            return;
        }
        DisplayMetrics metrics = DisplayMetricsProvider.INSTANCE.invoke();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        String tip = TipTextResolver.getTipText(activity, 9);
        new File(saveDir).mkdirs();
        recordFile = new File(saveDir, tip + TimeUtils.now() + FileUtils.nextFileSuffix(tip, saveDir) + ".mp4");
        MediaRecorder recorder = new MediaRecorder();
        try {
            output = new RandomAccessFile(recordFile, "rw");
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoSize(metrics.widthPixels, metrics.heightPixels);
            recorder.setVideoFrameRate(30);
            recorder.setVideoEncodingBitRate(5 * 1024 * 1024);
            recorder.setOutputFile(output.getFD());
            recorder.prepare();
            mediaRecorder = recorder;
            projection = getProjectionManager(this).getMediaProjection(resultCode, data);
            virtualDisplay = projection.createVirtualDisplay("screen-record", metrics.widthPixels, metrics.heightPixels,
                    metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.getSurface(), null, null);
        } catch (IOException | RuntimeException e) {
            Log.e("ScreenRecorder", "cannot record the screen", e);
        }
        handler.post(new StartRecordingTask(this));
    }

    /** Ends the recording; the file goes to the listener once the recorder has let it go. */
    public void stop() {
        if (recording) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                Log.e("ScreenRecorder", "recording too short", e);
            }
        }
        boolean recorded = recording;
        freeRecorder();
        running = false;
        if (recorded) {
            setRecording(false);
            listener.onRecordStop();
            handler.post(new RecordFileTask(this, recordFile));
        }
    }

    public void release() {
        if (recording) {
            setRecording(false);
        }
        freeRecorder();
        running = false;
    }

    private void freeRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (projection != null) {
            projection.stop();
            projection = null;
        }
        try {
            if (output != null) {
                output.close();
            }
        } catch (IOException ignored) {
        }
        output = null;
    }

    static Activity getContext(ScreenRecorder recorder) {
        return recorder.activity;
    }

    static MediaProjectionManager getProjectionManager(ScreenRecorder recorder) {
        return recorder.projectionManager.invoke();
    }

    static MediaRecorder getMediaRecorder(ScreenRecorder recorder) {
        return recorder.mediaRecorder;
    }

    static RecordListener getRecordListener(ScreenRecorder recorder) {
        return recorder.listener;
    }

    /** Whether the recorder and the screen's virtual display are set up, so the recording can go. */
    static boolean isReadyToRecord(ScreenRecorder recorder) {
        return recorder.mediaRecorder != null && recorder.virtualDisplay != null;
    }

    static void deliverRecordFile(ScreenRecorder recorder, File file) {
        recorder.listener.onRecordResult(file);
    }

    static void setRecordFile(ScreenRecorder recorder, File file) {
        recorder.recordFile = file;
    }

    static void showMessage(ScreenRecorder recorder, int resId) {
        ToastUtils.getInstance().show(resId);
    }
}
