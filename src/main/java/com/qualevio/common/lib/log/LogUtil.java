package com.qualevio.common.lib.log;

import android.util.Log;

public class LogUtil {

    public static void log(String tag, String msg) {
        // Log.d refuses a null message
        Log.d(tag, String.valueOf(msg));
    }
}
