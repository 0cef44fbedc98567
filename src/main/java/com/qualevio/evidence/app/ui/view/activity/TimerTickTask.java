/*
 * Timer task for the video screen: each run, on the Timer's own thread, sends a message with what
 * = 1 to the activity's timerHandler, which then updates the length display.
 */
package com.qualevio.evidence.app.ui.view.activity;

import android.os.Message;

import java.util.TimerTask;

class TimerTickTask extends TimerTask {

    final CameraKitVideoActivity activity;

    TimerTickTask(CameraKitVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        activity.timerHandler.sendMessage(message);
    }
}
