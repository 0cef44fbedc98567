package com.qualevio.evidence.app.c;

import android.media.MediaRecorder;

final class StartRecordingTask implements Runnable {
   final ScreenRecorder helper;

   StartRecordingTask(ScreenRecorder recorder) {
      this.helper = recorder;
   }

   @Override
   public final void run() {
      if(ScreenRecorder.isRecording(this.helper)) {
         // The flag is set before start(). If start() throws, the flag stays true.
         this.helper.setRecording(true);
         MediaRecorder mediaRecorder = ScreenRecorder.getMediaRecorder(this.helper);
         // With no recorder, the start is skipped, but the flag and the listener still report a
         // start.
         if(mediaRecorder != null) {
            mediaRecorder.start();
         }

         ScreenRecorder.RecordListener listener = ScreenRecorder.getRecordListener(this.helper);
         if(listener != null) {
            listener.onRecordStart();
         }
      } else {
         ScreenRecorder.showMessage(this.helper, 2131821180);
      }
   }
}
