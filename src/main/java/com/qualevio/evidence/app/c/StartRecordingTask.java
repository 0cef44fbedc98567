/*
 * Runnable that starts capture when the recorder reports it is ready and otherwise shows an
 * unsupported-device message.
 */
package com.qualevio.evidence.app.c;

import android.media.MediaRecorder;

import com.qualevio.evidence.app.R;

final class StartRecordingTask implements Runnable {
   final ScreenRecorder recorder;

   StartRecordingTask(ScreenRecorder recorder) {
      this.recorder = recorder;
   }

   @Override
   public final void run() {
      if(ScreenRecorder.isReadyToRecord(this.recorder)) {
         // The flag is set before start(), so it is already true when the listener receives
         // onRecordStart.
         this.recorder.setRecording(true);
         MediaRecorder mediaRecorder = ScreenRecorder.getMediaRecorder(this.recorder);
         // A null MediaRecorder still sets the recording flag and still notifies the listener.
         if(mediaRecorder != null) {
            mediaRecorder.start();
         }

         ScreenRecorder.RecordListener listener = ScreenRecorder.getRecordListener(this.recorder);
         if(listener != null) {
            listener.onRecordStart();
         }
      } else {
         ScreenRecorder.showMessage(this.recorder, R.string.phone_not_support_screen_record);
      }
   }
}
