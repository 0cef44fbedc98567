/*
 * Posts message code 1 to the screen-record activity's handler each time the timer fires.
 */
package com.qualevio.evidence.app.ui.view.activity;

import android.os.Message;

import java.util.TimerTask;

class ScreenRecordTimerTask extends TimerTask {
    final ScreenRecordSureActivity activity;

    ScreenRecordTimerTask(ScreenRecordSureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Timer tasks run on the Timer's own background thread, so the work is handed to the
        // activity's handler instead of touching the activity here.
        Message message = new Message();
        message.what = 1;
        this.activity.handler.sendMessage(message);
    }
}
