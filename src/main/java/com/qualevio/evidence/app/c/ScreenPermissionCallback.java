/*
 * Permission callback that, when permission is granted, opens the system screen capture consent
 * screen and otherwise shows a denial message. On grant it notifies the recorder's listener and
 * builds the capture intent. It launches that intent only if some activity can handle it.
 */
package com.qualevio.evidence.app.c;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;
import com.qualevio.evidence.app.R;

public final class ScreenPermissionCallback implements PermissionUtils.SimpleCallback {
   final ScreenRecorder recorder;

   ScreenPermissionCallback(ScreenRecorder recorder) {
      this.recorder = recorder;
   }

   @Override
   public void onGranted() {
      Log.d("ScreenRecordHelper", "start record");
      MediaProjectionManager manager = ScreenRecorder.getProjectionManager(this.recorder);
      // With no projection manager the grant does nothing and shows no message.
      if(manager != null) {
         ScreenRecorder.RecordListener listener = ScreenRecorder.getRecordListener(this.recorder);
         if(listener != null) {
            listener.onPermissionRequested();
         }

         Intent intent = manager.createScreenCaptureIntent();
         // Checking resolveActivity first keeps startActivityForResult from throwing
         // ActivityNotFoundException on devices that have no handler.
         if(ScreenRecorder.getContext(this.recorder).getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            // The result comes back to the recorder's onActivityResult with this request code.
            ScreenRecorder.getContext(this.recorder).startActivityForResult(intent, ScreenRecorder.REQUEST_CAPTURE);
         } else {
            ScreenRecorder.showMessage(this.recorder, R.string.phone_not_support_screen_record);
         }
      }

   }

   @Override
   public void onDenied() {
      ScreenRecorder.showMessage(this.recorder, R.string.permission_denied);
   }
}
