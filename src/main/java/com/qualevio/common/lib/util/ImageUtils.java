package com.qualevio.common.lib.util;

import android.app.Activity;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtils {

    /**
     * Keeps a copy of a picked or taken image as the avatar file in the app's files. Nothing is
     * sent anywhere.
     */
    public static void handleImageUri(Activity activity, Uri uri) {
        File avatar = new File(activity.getFilesDir(), "avatar.jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(avatar)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            ToastUtils.getInstance().show(e.getMessage());
        }
    }
}
