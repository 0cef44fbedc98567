package com.qualevio.evidence.app.c;

import java.io.File;

final class RecordFileTask implements Runnable {
   final File file;
   final ScreenRecorder helper;

   RecordFileTask(ScreenRecorder recorder, File recordFile) {
      this.helper = recorder;
      this.file = recordFile;
   }

   @Override
   public final void run() {
      ScreenRecorder.saveRecordFile(this.helper, this.file);
      // Runs only after the save returns. If the save throws, the file reference stays set.
      ScreenRecorder.setRecordFile(this.helper, (File)null);
   }
}
