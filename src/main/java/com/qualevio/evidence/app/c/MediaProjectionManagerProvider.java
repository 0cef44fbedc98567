/*
 * Zero-argument function that looks up the media projection system service through the recorder's
 * context and returns it typed as MediaProjectionManager.
 */
package com.qualevio.evidence.app.c;

import android.content.Context;
import android.media.projection.MediaProjectionManager;

import kotlin.jvm.internal.Lambda;

final class MediaProjectionManagerProvider extends Lambda<MediaProjectionManager> implements kotlin.jvm.functions.Function0<MediaProjectionManager> {
   final ScreenRecorder recorder;

   MediaProjectionManagerProvider(ScreenRecorder recorder) {
      super(0);
      this.recorder = recorder;
   }

   // Returns null when the system service is not a MediaProjectionManager
   @Override
   public final MediaProjectionManager invoke() {
      Object systemService = ScreenRecorder.getContext(this.recorder).getSystemService(Context.MEDIA_PROJECTION_SERVICE);
      // A plain cast would throw ClassCastException for an object of another type, and this check
      // avoids that.
      return (MediaProjectionManager)(!(systemService instanceof MediaProjectionManager) ? null : systemService);
   }
}
