package com.qualevio.common.lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapLoader {
    public static Bitmap loadBitmap(String bitmapUrl) {
        byte[] detector = ByteLoader.loadBytes(bitmapUrl);
        // A null byte array throws here. Bytes that cannot be decoded give a null Bitmap.
        return BitmapFactory.decodeByteArray(detector, 0, detector.length);
    }
}
