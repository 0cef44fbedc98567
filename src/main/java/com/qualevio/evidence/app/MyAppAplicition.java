package com.qualevio.evidence.app;

import com.alibaba.android.arouter.launcher.ARouter;
import com.liulishuo.filedownloader.FileDownloader;
import com.qualevio.common.lib.app.CommonApplication;

/**
 * The application: the common base sets up the crash log, the locale and the local store; this
 * adds the router. isAgreed is true while a screen recording the user agreed to is running.
 */
public class MyAppAplicition extends CommonApplication {
    private static MyAppAplicition instance;
    private boolean agreed;

    public static MyAppAplicition getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ARouter.init(this);
        FileDownloader.setup(this);
    }

    public boolean isAgreed() {
        return agreed;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }
}
