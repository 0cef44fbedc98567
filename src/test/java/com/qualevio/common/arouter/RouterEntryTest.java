package com.qualevio.common.arouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualevio.common.arouter.interceptor.LoginInterceptor;
import com.qualevio.common.arouter.ui.SchameFilterActivity;
import com.qualevio.evidence.app.AppTestSupport;
import com.qualevio.evidence.app.ui.view.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The router's two entries of its own: the deep link screen and the login interceptor. */
@RunWith(RobolectricTestRunner.class)
public class RouterEntryTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // This resets the router's static flag and tables so that this test's application starts
        // the screens, and not the application of an earlier test.
        app = AppTestSupport.freshApp();
    }

    @Test
    public void aDeepLinkWhosePathIsARouteOpensThatScreen() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("evidence://app/login/LoginActivity"));
        // Resolves the link the way the system would, through the manifest's intent filters. If no
        // activity matched, the null target would throw here rather than fail an assertion.
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(SchameFilterActivity.class.getName(), target.activityInfo.name);

        // setup() takes the filter activity through create, start and resume. During these steps
        // it has to start the routed screen and finish itself.
        SchameFilterActivity filter = Robolectric.buildActivity(SchameFilterActivity.class, link).setup().get();
        assertTrue(filter.isFinishing());
        // Waits up to about 3 s for a started screen. A null result would throw here instead of
        // failing the comparison.
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void aNavigationPassesTheLoginInterceptor() throws Exception {
        // Counted down by onArrival, so the await below can confirm that the router reported
        // arrival.
        CountDownLatch arrived = new CountDownLatch(1);
        ARouter.getInstance().build("/login/LoginActivity").navigation(app, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                arrived.countDown();
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                // Fails the test if any interceptor stops the navigation.
                throw new AssertionError("the interceptor stopped " + postcard.getPath());
            }
        });
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted(app).getComponent().getClassName());
        // The screen start is checked first. The latch then confirms the arrival callback within 5
        // s.
        assertTrue(arrived.await(5, TimeUnit.SECONDS));
        // The router's own table of the interceptors it made and initialised.
        Field made = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("interceptors");
        made.setAccessible(true);
        // Navigation would succeed even with no interceptor registered, so this checks that the
        // router actually built a LoginInterceptor.
        assertTrue(((List<?>) made.get(null)).stream().anyMatch(i -> i instanceof LoginInterceptor));
    }
}
