/*
 * Started service that, on each start command, stores the active ScreenRecorder in its field on
 * API 21 or later and shows a toast on older versions; it cannot be bound.
 */
package com.qualevio.evidence.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.c.ScreenRecorder;

public class ScreenRecordService extends Service {
    private ScreenRecorder recorder;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // screen recording needs Android 5.0 (API 21) or later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.recorder = ScreenRecorder.getActive();
        } else {
            ToastUtils.getInstance().show("录屏功能只支持android 5.0以上的版本");
        }
        // Not sticky: if the system kills the process, the service is not recreated until a new
        // start intent arrives.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
