// Stand-in for CameraKit 0.13's camera view (a device this host does not have): it shows a plain
// viewfinder; a recording from captureVideo to stopVideo is written as an MP4 file that holds
// the recording's length and no picture, and the listeners get it as onVideo.
package com.wonderkiln.camerakit;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends View {
    private final List<CameraKitEventListener> listeners = new ArrayList<>();
    private boolean started;
    private long recordingSince = -1;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        stopVideo();
        started = false;
    }

    public void setVideoBitRate(int bitRate) {
    }

    public void setVideoQuality(int quality) {
    }

    public void addCameraKitListener(CameraKitEventListener listener) {
        listeners.add(listener);
    }

    public void captureVideo() {
        if (started && recordingSince < 0) {
            recordingSince = SystemClock.elapsedRealtime();
        }
    }

    public void stopVideo() {
        if (recordingSince < 0) {
            return;
        }
        long millis = SystemClock.elapsedRealtime() - recordingSince;
        recordingSince = -1;
        File dir = getContext().getExternalFilesDir(null);
        File file = new File(dir != null ? dir : getContext().getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4");
        try {
            writeMp4(file, millis);
        } catch (IOException e) {
            for (CameraKitEventListener l : listeners) {
                l.onError(new CameraKitError());
            }
            return;
        }
        for (CameraKitEventListener l : listeners) {
            l.onVideo(new CameraKitVideo(file));
        }
    }

    /** An ISO MP4 file: ftyp, then a movie header (timescale 1000, this duration) and no tracks. */
    private static void writeMp4(File file, long millis) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(24);
            out.writeBytes("ftypisom");
            out.writeInt(0x200);
            out.writeBytes("isommp41");
            out.writeInt(116);
            out.writeBytes("moov");
            out.writeInt(108);
            out.writeBytes("mvhd");
            out.writeInt(0);
            out.writeInt(0);
            out.writeInt(0);
            out.writeInt(1000);
            out.writeInt((int) millis);
            out.writeInt(0x00010000);
            out.writeShort(0x0100);
            out.write(new byte[10]);
            int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
            for (int m : matrix) {
                out.writeInt(m);
            }
            out.write(new byte[24]);
            out.writeInt(1);
        }
    }
}
