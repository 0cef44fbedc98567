package com.qualevio.evidence.app.c;

import java.io.File;

final class RecordFileTask implements Runnable {
   final File file;
   final ScreenRecorder recorder;

   RecordFileTask(ScreenRecorder recorder, File recordFile) {
      this.recorder = recorder;
      this.file = recordFile;
   }

   @Override
   public final void run() {
      ScreenRecorder.deliverRecordFile(this.recorder, this.file);
      // Runs only after the listener has the file. If the listener throws, the file reference stays
      // set.
      ScreenRecorder.setRecordFile(this.recorder, null);
   }
}
