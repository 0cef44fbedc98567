package com.qualevio.evidence.app.ui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import backend.stub.BackendServer;

import com.qualevio.common.lib.util.SpUtils;
import com.qualevio.evidence.app.AppTestSupport;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.ServerSupport;
import com.qualevio.evidence.app.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** What the sign-in screen tests share: the stand-in with one account, the app's start and the form helpers. */
public abstract class SignInScreens {
    static final String PHONE = "13800138000";
    private static final String[] ALL = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.CAMERA"};

    Application app;
    BackendServer server;
    /** Every screen a test opened, destroyed after it so no SMS countdown outlives the test. */
    final List<ActivityController<?>> opened = new ArrayList<>();

    /** The screens throttle clicks to one a second on the computation clock: each click moves it a second on. */
    final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        app = AppTestSupport.freshApp();
        server = ServerSupport.start(app);
        UserManager.getInstance().clearUser();
        SpUtils.putString(app, "SPLASH_FRIST_TAG", "1.0.0");
        shadowOf(app).grantPermissions(ALL);
        server.addUser("witness01", PHONE, "secret123");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
        server.stop();
        RxJavaHooks.reset();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** A later launch of the app: the splash waits two seconds, then routes on. */
    Intent launchApp() throws Exception {
        open(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return AppTestSupport.nextStarted(app);
    }

    /** The login screen the app opens without a saved account, once its captcha has arrived. */
    LoginActivity openLogin() throws Exception {
        Intent next = launchApp();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = open(LoginActivity.class, next);
        awaitImage(login, R.id.login_captcha);
        return login;
    }

    static void awaitImage(Activity screen, int id) throws InterruptedException {
        ServerSupport.await(() -> ((ImageView) screen.findViewById(id)).getDrawable() != null);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    void click(Activity screen, int id) {
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        screen.findViewById(id).performClick();
    }

    /** A click on the button leaves the form with this error line showing this message. */
    void assertClickShowsError(Activity screen, int button, int id, int message) {
        click(screen, button);
        assertError(screen, id, message);
    }

    /** The error line shows this message. */
    static void assertError(Activity screen, int id, int message) {
        TextView error = screen.findViewById(id);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(screen.getString(message), error.getText().toString());
    }

    /** ARouter has started the main screen. */
    void assertMainOpened() throws InterruptedException {
        assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted(app).getComponent().getClassName());
    }

    static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Signs in by password and captcha on an open login screen. */
    void signInByPassword(LoginActivity login) throws InterruptedException {
        type(login, R.id.login_account, "witness01");
        type(login, R.id.login_pwd, "secret123");
        type(login, R.id.edit_sms_code, server.lastCaptchaCode());
        click(login, R.id.submit);
        ServerSupport.await(login::isFinishing);
    }

}
