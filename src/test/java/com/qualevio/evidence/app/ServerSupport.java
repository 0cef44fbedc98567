package com.qualevio.evidence.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.stub.BackendServer;

import com.qualevio.common.lib.util.SpUtils;

import java.util.function.BooleanSupplier;

/** The backend stand-in in the test's own JVM, on a loopback port the app is pointed at. */
public final class ServerSupport {
    private ServerSupport() {
    }

    public static BackendServer start(Application app) {
        BackendServer server = BackendServer.start(0);
        SpUtils.putString(app, "API_BASE_URL", server.baseUrl());
        return server;
    }

    /** Idles the main looper until the io thread's answer has been delivered. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("no answer from the server in 5 s");
        }
    }
}
