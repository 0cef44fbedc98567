package com.qualevio.common.lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapLoader {
    public static Bitmap loadBitmap(String base64) {
        byte[] bytes = ByteLoader.decodeBase64(base64);
        // Bytes that cannot be decoded give a null Bitmap.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
