/*
 * Reports the platform API level and the app's distribution channel. The SDK level is read once
 * when the class loads, and the two checks compare it with API 18 and 19.
 */
package com.qualevio.common.lib.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 平台常规
 */
public class PlatformUtils {
    private static int sdkVersion = Build.VERSION.SDK_INT;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean isApi18OrLater() {
        return getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isApi19OrLater() {
        return getSdkVersion() >= Build.VERSION_CODES.KITKAT;
    }

    private static int getSdkVersion() {
        return sdkVersion;
    }

    /**
     * 获取渠道号
     */
    public static String getChannel(Context context) {
        String channel;
        try {
            // Needs a meta-data block on the application entry, as metaData is null otherwise; a
            // missing key gives null, and only a missing package falls back to empty text.
            channel = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData
                    .getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            channel = "";
        }
        return channel;
    }
}
