package com.qualevio.evidence.app.c;

import android.media.projection.MediaProjectionManager;

import kotlin.jvm.internal.Lambda;

/**
 * Looks the manager up through the recorder's context on every invoke() call, so nothing is
 * cached.
 */
final class MediaProjectionManagerProvider extends Lambda<MediaProjectionManager> implements kotlin.jvm.functions.Function0<MediaProjectionManager> {
   final ScreenRecorder helper;

   MediaProjectionManagerProvider(ScreenRecorder recorder) {
      super(0);
      this.helper = recorder;
   }

   // Returns null when the system service is not a MediaProjectionManager
   @Override
   public final MediaProjectionManager invoke() {
      // "media_projection" is Context.MEDIA_PROJECTION_SERVICE.
      Object systemService = ScreenRecorder.getContext(this.helper).getSystemService("media_projection");
      return (MediaProjectionManager)(!(systemService instanceof MediaProjectionManager) ? null : systemService);
   }
}
