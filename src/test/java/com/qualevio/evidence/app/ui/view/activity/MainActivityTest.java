package com.qualevio.evidence.app.ui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.stub.BackendServer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.google.gson.JsonObject;
import com.qualevio.common.lib.util.db.AnalyticsInitializer;
import com.qualevio.evidence.app.AppTestSupport;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.ServerSupport;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.widget.dialog.UpdateDialog;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** J8 home, J9 version check, J17 profile: the main screen of a signed-in user against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String USER = "witness01";
    static final String PHONE = "13800138000";

    private Application app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        app = AppTestSupport.freshApp();
        ARouter.openLog();
        server = ServerSupport.start(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Registers and signs in by SMS code as the login screens do, and saves the account as they leave it. */
    static UserInfo signIn(BackendServer server) throws Exception {
        post(server, "api/v2/index/phone_code", "{\"phone\":\"" + PHONE + "\",\"type\":0}", null);
        post(server, "api/v2/app/user/register", "{\"user_name\":\"" + USER + "\",\"passwd\":\"secret123\",\"phone\":\""
                + PHONE + "\",\"phone_code\":\"" + server.lastSmsCode(PHONE) + "\"}", null);
        post(server, "api/v2/index/phone_code", "{\"phone\":\"" + PHONE + "\",\"type\":1}", null);
        JsonObject login = post(server, "api/v2/app/user/loginphone", "{\"phone\":\"" + PHONE + "\",\"phone_code\":\""
                + server.lastSmsCode(PHONE) + "\"}", null);
        UserInfo user = new Gson().fromJson(login.get("data"), UserInfo.class);
        JsonObject details = post(server, "api/v2/app/user/get_user_info", "{}", user.getApi_token());
        user.setData(new Gson().fromJson(details.get("data"), UserInfo.UserDetailsInfo.class));
        UserManager.getInstance().saveUser(user);
        return user;
    }

    private static JsonObject post(BackendServer server, String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("Authorization", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject answer = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
            return answer;
        }
    }

    /** Whether ARouter was asked for this path while its screen is not in the build (its lost-route report). */
    static boolean askedFor(String path) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains("There is no route match the path [" + path + "]")) {
                return true;
            }
        }
        return false;
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    private MainActivity launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) ((Banner) activity.findViewById(R.id.banner_view)).getChildAt(0);
        ServerSupport.await(() -> pager.getAdapter() != null);
        return activity;
    }

    @Test
    public void homeShowsTheServersBannersAndATapOpensTheBannersPage() throws Exception {
        signIn(server);
        MainActivity activity = launch();
        ViewPager pager = (ViewPager) ((Banner) activity.findViewById(R.id.banner_view)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());

        pager.getChildAt(0).performClick();
        assertTrue(askedFor("/webview/CustomWebViewActivity"));
    }

    @Test
    public void channelsOpenForAVerifiedAccountAndOtherwiseTheDialogLeadsToTheAccountTypesRealNameScreen() throws Exception {
        signIn(server);
        server.setRealName(USER, 1, 1);
        MainActivity activity = launch();
        ServerSupport.await(() -> UserManager.getInstance().getUser().getData().getReal_name_flag() == 1);
        int[] channels = {R.id.record_phones_channel_view, R.id.screen_record_channel_view, R.id.live_record_channel_view,
                R.id.record_channel_view, R.id.video_channel_view, R.id.camera_channel_view};
        String[] routes = {"/main/TelephoneRecordingMainActivity", "/me/ScreenRecordMainActivity", "/main/LiveRecordingActivity",
                "/main/MobilePhonesMainActivity", "/main/VideoRecordingActivity", "/main/DataStorageMainActivity"};
        for (int k = 0; k < channels.length; k++) {
            activity.findViewById(channels[k]).performClick();
            assertTrue(routes[k], askedFor(routes[k]));
        }

        String[] authRoutes = {"/me/AuthenticationNoRealNameActivity", "/me/AuthenticationRealNameActivity",
                "/me/AuthenticationRealNameMainActivity"};
        for (int type = 0; type < authRoutes.length; type++) {
            server.setRealName(USER, 3, type);
            activity = launch();
            final int expected = type;
            ServerSupport.await(() -> UserManager.getInstance().getUser().getData().getType() == expected);
            activity.findViewById(R.id.video_channel_view).performClick();
            latestDialog().findViewById(R.id.common_tip_dialog_positive_button).performClick();
            assertTrue(authRoutes[type], askedFor(authRoutes[type]));
        }
    }

    @Test
    public void anUpdateIsOfferedOnlyWhenTheServersVersionDiffersAndItsPackageIsDownloaded() throws Exception {
        signIn(server);
        launch();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof UpdateDialog);
        }

        server.publishVersion("1.1.0");
        launch();
        ServerSupport.await(() -> latestDialog() instanceof UpdateDialog);
        Dialog update = latestDialog();
        assertEquals("Release 1.1.0", ((TextView) update.findViewById(R.id.update_log_view)).getText().toString());

        // The manual check of the version screen offers the same release, and "update" downloads it.
        VersionInfoActivity versionScreen = Robolectric.buildActivity(VersionInfoActivity.class).setup().get();
        versionScreen.findViewById(R.id.text_update_version).performClick();
        ServerSupport.await(() -> latestDialog() != update && latestDialog() instanceof UpdateDialog);
        // The download service of FileDownloader runs in this process (the host binds it for the app).
        FileDownloadService.SeparateProcessService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        ComponentName name = new ComponentName(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent().setComponent(name)));
        latestDialog().findViewById(R.id.update_sure_view).performClick();
        File apk = new File(com.qualevio.evidence.app.c.StoragePaths.apksDir, "evidencecloudapp_1.1.0.apk");
        ServerSupport.await(apk::exists);
        assertTrue(apk.length() > 0);
    }

    @Test
    public void meTabAndUserCenterShowTheAccountAndTheirLinksOpenTheirRoutes() throws Exception {
        signIn(server);
        server.setRealName(USER, 1, 1);
        server.setBalance(USER, 12.5);
        MainActivity activity = launch();
        ((RadioButton) activity.findViewById(R.id.radio_me)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        TextView balance = activity.findViewById(R.id.balance_view);
        ServerSupport.await(() -> "12.50".contentEquals(balance.getText()));
        assertEquals(USER, ((TextView) activity.findViewById(R.id.name_view)).getText().toString());
        assertEquals(app.getString(R.string.authentication_status),
                ((TextView) activity.findViewById(R.id.authentication_status_view)).getText().toString());

        activity.findViewById(R.id.user_center_view).performClick();
        Intent next = AppTestSupport.nextStarted(app);
        assertEquals(UserCenterActivity.class.getName(), next.getComponent().getClassName());
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class, next).setup().get();
        TextView phone = center.findViewById(R.id.text_user_phone);
        ServerSupport.await(() -> PHONE.contentEquals(phone.getText()));
        assertEquals(USER, ((TextView) center.findViewById(R.id.text_user_name)).getText().toString());
        assertEquals(app.getString(R.string.none_bind_email), ((TextView) center.findViewById(R.id.real_email)).getText().toString());
        assertEquals(app.getString(R.string.verification_success), ((TextView) center.findViewById(R.id.real_name)).getText().toString());
        assertEquals(View.GONE, center.findViewById(R.id.button_unbound_phone).getVisibility());

        center.findViewById(R.id.layout_bound_email).performClick();
        assertTrue(askedFor("/me/BindEmailActivity"));
        center.findViewById(R.id.layout_real_name).performClick();
        assertTrue(askedFor("/me/AuthenticationUserInfoShowActivity"));
    }
}
