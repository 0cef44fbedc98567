/*
 * A timer task that sends a message with what set to 1 to LiveRecordingResultActivity's handler on
 * every run, so the handling runs on that handler's thread.
 */
package com.qualevio.evidence.app.ui.view.activity;

import android.os.Message;

import java.util.TimerTask;

class LiveResultTimerTask extends TimerTask {

    final LiveRecordingResultActivity activity;

    LiveResultTimerTask(LiveRecordingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 需要做的事:发送消息
        Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }

}
