package com.qualevio.common.lib.util;

import android.widget.Toast;

import com.qualevio.common.lib.app.CommonApplication;

/**
 * Short toasts on the application context, so a toast outlives the screen that shows it.
 */
public class ToastUtils {
    private static ToastUtils instance;

    public static ToastUtils getInstance() {
        if (instance == null) {
            instance = new ToastUtils();
        }
        return instance;
    }

    public void show(String message) {
        Toast.makeText(CommonApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public void show(int resId) {
        show(CommonApplication.getInstance().getString(resId));
    }
}
