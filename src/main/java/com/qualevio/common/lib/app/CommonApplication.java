/*
 * Application subclass that publishes itself through a static accessor, wraps its base context
 * with LocaleHelper before anything else reads resources, installs CrashHandler as the default
 * handler for uncaught exceptions and initializes RecordStore under a fixed name.
 */
package com.qualevio.common.lib.app;

import android.app.Application;
import android.content.Context;

import com.qualevio.common.lib.crash.CrashHandler;
import com.qualevio.common.lib.util.LocaleHelper;
import com.qualevio.common.lib.util.db.RecordStore;

public class CommonApplication extends Application {

    private static CommonApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static CommonApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrapContext(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        RecordStore.init(this, "evidencecloudapp");
    }
}
