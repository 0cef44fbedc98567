package com.qualevio.evidence.app;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of screen capture: the system service that turns the user's consent into a
 * projection is absent under Robolectric. A granted consent gives a projection of the screen, whose
 * virtual displays Robolectric's display manager makes.
 */
@Implements(MediaProjectionManager.class)
public class ShadowMediaProjectionManager {
    @Implementation
    protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
        if (resultCode != Activity.RESULT_OK || resultData == null) {
            return null;
        }
        return new MediaProjection(RuntimeEnvironment.getApplication(), ReflectionHelpers.createNullProxy(IMediaProjection.class));
    }

    /**
     * As on a device, a projection asks for a registered callback only from apps that target
     * Android 14 or later; Robolectric would ask every app.
     */
    @Implements(MediaProjection.class)
    public static class ShadowMediaProjection {
        @Implementation
        protected boolean shouldMediaProjectionRequireCallback() {
            return RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
        }
    }
}
