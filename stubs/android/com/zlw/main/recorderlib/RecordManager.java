// Stand-in for the zlw audio recorder (not served by any registry): the members the live recording
// screen calls, recording the microphone for real with Android's MediaRecorder into the chosen
// folder. Android has no MP3 encoder, so an MP3 recording is AAC in an ADTS stream under an .mp3
// name. stop() hands the file to the result listener on the main thread.
package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();

    private RecordConfig.RecordFormat format = RecordConfig.RecordFormat.MP3;
    private String recordDir;
    private RecordResultListener resultListener;
    private MediaRecorder mediaRecorder;
    private RandomAccessFile output;
    private File file;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        this.format = format;
    }

    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.resultListener = listener;
    }

    /** Starts a new file in the record folder; a start while recording is ignored. */
    public synchronized void start() {
        if (mediaRecorder != null) {
            return;
        }
        file = new File(recordDir, "record_" + System.currentTimeMillis() + format.getExtension());
        MediaRecorder recorder = new MediaRecorder();
        try {
            file.getParentFile().mkdirs();
            output = new RandomAccessFile(file, "rw");
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(output.getFD());
            recorder.prepare();
            recorder.start();
            mediaRecorder = recorder;
        } catch (IOException | RuntimeException e) {
            Log.e("RecordManager", "cannot record", e);
            recorder.release();
            close();
        }
    }

    /** Ends the recording and hands its file to the result listener; nothing when not recording. */
    public synchronized void stop() {
        if (mediaRecorder == null) {
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            Log.e("RecordManager", "recording too short", e);
        }
        mediaRecorder.release();
        mediaRecorder = null;
        close();
        File done = file;
        RecordResultListener listener = resultListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onResult(done));
        }
    }

    private void close() {
        try {
            if (output != null) {
                output.close();
            }
        } catch (IOException ignored) {
        }
        output = null;
    }
}
