package com.qualevio.evidence.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.qualevio.evidence.app.manager.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.Map;

/** What every screen test needs from the host: a fresh router per test and the next started screen. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** The external storage folder of the run: StoragePaths builds its paths once, in the first test that loads it. */
    private static Path storage;

    /** The router's interceptors run on the calling thread, so a navigation has ended when the click returns. */
    private static final ThreadPoolExecutor INLINE = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new SynchronousQueue<>()) {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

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
        // Its tables too, or the interceptor would be registered twice under one priority.
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        // Glide too keeps the first test's application, caches and threads.
        Glide.tearDown();
        ARouter.setExecutor(INLINE);
        ARouter.init(app);
        Field loaded = UserManager.class.getDeclaredField("loaded");
        loaded.setAccessible(true);
        loaded.setBoolean(UserManager.getInstance(), false);
        // FileProvider keeps each authority's roots from the first test, whose storage folders are gone.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Every test gets that one folder, emptied.
        if (storage == null) {
            storage = Files.createTempDirectory("external-storage");
        }
        try (Stream<Path> old = Files.walk(storage)) {
            old.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(storage)).forEach(p -> p.toFile().delete());
        }
        ShadowEnvironment.setExternalStorageDirectory(storage);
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

    /** Clicks the shown view under root that reads this text, as a user picks a button by its label. */
    public static void press(View root, String label) {
        View view = labelled(root, label);
        if (view == null) {
            throw new AssertionError("nothing reads \"" + label + "\"");
        }
        view.performClick();
    }

    /** The shown view under root that reads this text, or null. */
    public static View labelled(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = labelled(((ViewGroup) view).getChildAt(i), label);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /**
     * FileDownloader's download service runs in this process: the host binds it for the app. A
     * service and the app share one message flow in one JVM, and each new service takes it over:
     * hand it back to the app's side, where a separate process would deliver the service's news.
     */
    public static void bindDownloadService(Application app) {
        FileDownloadService.SeparateProcessService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        ComponentName name = new ComponentName(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent().setComponent(name)));
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }
}
