/*
 * Tests SplashActivity as the system launches it, through the package's launch intent. Each test
 * starts from a fresh app. A stored SPLASH_FRIST_TAG decides between the three-page first-run
 * guide and the two-second route on. When permissions are not granted up front, the RxPermissions
 * request fragment holds the screen until it is answered.
 */
package com.qualevio.evidence.app.ui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.qualevio.common.lib.util.SpUtils;
import com.qualevio.evidence.app.AppTestSupport;
import com.qualevio.evidence.app.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The launcher's first-run guide, the later launch and the permission gate. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Granted up front so the splash gets past its permission request. The denial test grants
     * none.
     */
    private static final String[] ALL = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.CAMERA"};

    private Application app;

    @Before
    public void setUp() throws Exception {
        // A fresh app per test, so no tag or permission carries over from an earlier test.
        app = AppTestSupport.freshApp();
    }

    /** Launches the manifest's launcher activity, as the system does. */
    static ActivityController<SplashActivity> launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.qualevio.evidence.app");
        // Proves the manifest's launcher is SplashActivity before it is built with that intent.
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    @Test
    public void firstLaunchShowsTheGuideAndItsButtonRoutesToLogin() throws Exception {
        shadowOf(app).grantPermissions(ALL);
        SplashActivity activity = launch().get();

        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Three guide pages with one indicator dot each. The tag is written on showing the guide,
        // before its button is pressed.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.point_ll)).getChildCount());
        assertEquals("1.0.0", SpUtils.getString(app, "SPLASH_FRIST_TAG"));

        // The routing button sits on the last page, index 2 of 3.
        pager.setCurrentItem(2);
        activity.findViewById(R.id.button_page_3).performClick();
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted(app).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchWaitsTwoSecondsThenRoutesToLoginWithoutAnAccount() throws Exception {
        // A stored tag makes this a later launch, so no pager is inflated.
        SpUtils.putString(app, "SPLASH_FRIST_TAG", "1.0.0");
        shadowOf(app).grantPermissions(ALL);
        SplashActivity activity = launch().get();

        assertNull(activity.findViewById(R.id.viewpager));
        // At 1900 ms nothing has started yet. Another 200 ms, 2100 ms in all, passes the
        // two-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void deniedPermissionShowsTheToastClosesAndKeepsTheGuideForNextTime() {
        SplashActivity activity = launch().get();
        // With nothing granted, RxPermissions leaves its request fragment attached under this tag,
        // and the test answers it directly.
        RxPermissions.RequestFragment request = (RxPermissions.RequestFragment)
                activity.getFragmentManager().findFragmentByTag("RxPermissions");
        assertNotNull(request);
        String[] asked = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"};
        // 0 means granted and -1 means denied in Android's results, so one of the three
        // permissions is refused.
        request.onRequestPermissionsResult(42, asked, new int[]{0, -1, 0});

        assertEquals(app.getString(R.string.permission_is_necessary), ShadowToast.getTextOfLatestToast());
        // The screen closes one second after the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(activity.isFinishing());
        // The tag is not stored as it is on a first launch that passes the gate, so the next
        // launch shows the guide again.
        assertEquals("", SpUtils.getString(app, "SPLASH_FRIST_TAG"));
    }
}
