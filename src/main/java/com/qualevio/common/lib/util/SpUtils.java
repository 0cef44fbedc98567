/*
 * Stores and reads strings in one fixed private SharedPreferences file, writing with commit so
 * each change is saved before the call returns.
 */
package com.qualevio.common.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {


    public static void putString(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences("Bottos_JIRN_ZUOYE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("Bottos_JIRN_ZUOYE", Context.MODE_PRIVATE);
        // A missing key reads as empty text, not null.
        return preferences.getString(key, "");
    }

    public static void removeKeys(Context context, String... keys) {
        for (String key : keys) {
            SharedPreferences preferences = context.getSharedPreferences("Bottos_JIRN_ZUOYE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // Each present key is removed and committed on its own; absent keys and an empty key
            // list write nothing.
            if (preferences.contains(key)) {
                editor.remove(key).commit();
            }
        }
    }
}
