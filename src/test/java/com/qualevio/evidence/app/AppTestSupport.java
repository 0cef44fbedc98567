package com.qualevio.evidence.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualevio.evidence.app.manager.UserManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/** What every screen test needs from the host: a fresh router per test and the next started screen. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * Robolectric makes a new application for each test but keeps static fields, so ARouter would
     * still start screens from the first test's application and UserManager would still hold its
     * user: initialise the router again and let UserManager read this test's store.
     */
    public static Application freshApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field hasInit = ARouter.class.getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        hasInit.setBoolean(null, false);
        ARouter.init(app);
        Field loaded = UserManager.class.getDeclaredField("loaded");
        loaded.setAccessible(true);
        loaded.setBoolean(UserManager.getInstance(), false);
        // FileProvider keeps each authority's roots from the first test, whose storage folders are gone.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        return app;
    }

    /** ARouter may start the next screen from its own thread: poll the main looper for it. */
    public static Intent nextStarted(Application app) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }
}
