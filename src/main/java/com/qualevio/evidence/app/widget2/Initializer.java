package com.qualevio.evidence.app.widget2;

/**
 * Called before a web page hands the user over to the login screen; nothing in the app needs to
 * be set up for that screen, so there is nothing to do.
 */
public final class Initializer {
    private Initializer() {
    }

    public static void init() {
    }
}
