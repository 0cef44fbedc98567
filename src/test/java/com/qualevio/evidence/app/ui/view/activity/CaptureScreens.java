/*
 * Provides the shared setup for capture screen tests: before each test it builds a fresh app,
 * mounts external storage, starts the BackendServer, grants the capture permissions, signs in and
 * marks the account verified on the server, then stops the server afterwards. A subclass opens a
 * screen through fromHome, which waits for the verified user, taps a home channel and passes to
 * follow to build the started activity. nameIt then answers the InputDialog that a capture screen
 * shows.
 */
package com.qualevio.evidence.app.ui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import backend.stub.BackendServer;

import com.qualevio.evidence.app.AppTestSupport;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.ServerSupport;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.widget.dialog.InputDialog;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** What the capture tests share: a signed-in, verified account against the stand-in, the channels and the name dialog. */
public abstract class CaptureScreens {
    /**
     * Reused from MainActivityTest; setUp marks this account as verified right after signing in.
     */
    static final String USER = MainActivityTest.USER;

    Application app;
    BackendServer server;
    UserInfo user;

    @Before
    public void setUp() throws Exception {
        app = AppTestSupport.freshApp();
        // Set before any screen starts, so code that checks the external storage state finds it
        // mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = ServerSupport.start(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.CALL_PHONE);
        user = MainActivityTest.signIn(server);
        // Runs after signIn, so the account already exists on the server when its verification is
        // set.
        server.setRealName(USER, 1, 1);
    }

    @After
    public void tearDown() {
        // Stopped after each test; setUp starts a new server for the next one.
        server.stop();
    }

    /** Taps a home channel of a verified account and opens the screen it starts. */
    <T extends Activity> T fromHome(int channel, Class<T> expected) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the stored user reports real_name_flag 1 before tapping, so the channel is
        // tapped as a verified account rather than an unverified one.
        ServerSupport.await(() -> UserManager.getInstance().getUser().getData().getReal_name_flag() == 1);
        main.findViewById(channel).performClick();
        return follow(expected);
    }

    /** The screen ARouter started next, created from its intent. */
    <T extends Activity> T follow(Class<T> expected) throws Exception {
        Intent next = AppTestSupport.nextStarted(app);
        // The failure message prints the whole intent; a null component compares as the string
        // "null", so the assertion fails instead of throwing.
        assertEquals(String.valueOf(next), expected.getName(), String.valueOf(next.getComponent() == null ? null : next.getComponent().getClassName()));
        // Builds the expected screen from a copy of the started intent and runs it through setup.
        return Robolectric.buildActivity(expected, new Intent(next)).setup().get();
    }

    /** Names the capture in the open name dialog and confirms it by its label. */
    static void nameIt(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the most recent dialog is an InputDialog that is still showing.
        assertTrue(dialog instanceof InputDialog && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.input_dialog_name)).setText(name);
        // Confirms by pressing the view labelled with the dialog's confirm string, not by a view
        // id.
        AppTestSupport.press(dialog.getWindow().getDecorView(), dialog.getContext().getString(R.string.input_dialog_sure));
    }
}
