package com.qualevio.evidence.app.c;

import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;

public final class ScreenPermissionCallback implements PermissionUtils.SimpleCallback {
   final ScreenRecorder helper;

   ScreenPermissionCallback(ScreenRecorder recorder) {
      this.helper = recorder;
   }

   @Override
   public void onGranted() {
      Log.d("ScreenRecordHelper", "start record");
      MediaProjectionManager manager = ScreenRecorder.getProjectionManager(this.helper);
      // With no manager, nothing happens: no message is shown and the listener is not called.
      if(manager != null) {
         ScreenRecorder.RecordListener listener = ScreenRecorder.getRecordListener(this.helper);
         if(listener != null) {
            // Fires before the intent check, so it also runs when no capture screen exists.
            listener.onPermissionRequested();
         }

         Intent intent = manager.createScreenCaptureIntent();
         // 65536 = PackageManager.MATCH_DEFAULT_ONLY
         if(ScreenRecorder.getContext(this.helper).getPackageManager().resolveActivity(intent, 65536) != null) {
            // The result comes back with request code 1024. The result handler must use the same
            // code.
            ScreenRecorder.getContext(this.helper).startActivityForResult(intent, 1024);
         } else {
            ScreenRecorder.showMessage(this.helper, 2131821180);
         }
      }

   }

   @Override
   public void onDenied() {
      ScreenRecorder.showMessage(this.helper, 2131821178);
   }
}
