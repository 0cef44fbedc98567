/*
 * Drives a signed-in user's main screen under Robolectric against a BackendServer started for each
 * test. signIn registers and logs in over plain HTTP and saves the account through UserManager;
 * each test then builds MainActivity and checks what it shows and which screen a tap starts.
 * Server answers come back on other threads, so every check that follows a request waits, either
 * through ServerSupport.await or through a loop that advances the main looper and sleeps. A route
 * counts as reached in one of two ways: the started intent names ARouter's registered destination,
 * or ARouter logged that no screen exists for the path. The evidence-list tests seed server
 * records and local RecordStore captures, open the evidence tab, and then scroll, filter or
 * delete.
 */
package com.qualevio.evidence.app.ui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.stub.BackendServer;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qualevio.common.lib.util.db.RecordStore;
import com.qualevio.common.lib.util.SpUtils;
import com.qualevio.evidence.app.AppTestSupport;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.ServerSupport;
import com.qualevio.evidence.app.c.StoragePaths;
import com.qualevio.evidence.app.common.webview.CustomWebViewActivity;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.entity.FileInfo;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.ui.view.fragment.EvidenceManagementFragment;
import com.qualevio.evidence.app.widget.dialog.UpdateDialog;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/** The home tab, the version check, the profile and the evidence list: the main screen of a signed-in user against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The account name signIn registers; RealNameActivitiesTest also uses it to change this
     * account's record on the server.
     */
    static final String USER = "witness01";
    /**
     * The phone that receives both SMS codes in signIn and that the user center is expected to
     * show.
     */
    static final String PHONE = "13800138000";

    private Application app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        app = AppTestSupport.freshApp();
        // The app keeps its files on external storage (StoragePaths), which the host mounts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Turns on ARouter's logging; askedFor reads that log back from ShadowLog to detect paths
        // that have no screen.
        ARouter.openLog();
        // Its baseUrl is the prefix of every request that call sends. tearDown stops it after each
        // test.
        server = ServerSupport.start(app);
        // Granted up front so Robolectric reports these permissions as held whenever the screens
        // check them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Registers and signs in by SMS code as the login screens do, and saves the account as they leave it. */
    static UserInfo signIn(BackendServer server) throws Exception {
        // Type 0 requests a registration code. lastSmsCode reads the code the server issued for
        // this phone, so no real SMS is involved.
        post(server, "api/v2/index/phone_code", "{\"phone\":\"" + PHONE + "\",\"type\":0}", null);
        post(server, "api/v2/app/user/register", "{\"user_name\":\"" + USER + "\",\"passwd\":\"secret123\",\"phone\":\""
                + PHONE + "\",\"phone_code\":\"" + server.lastSmsCode(PHONE) + "\"}", null);
        // Type 1 requests the login code. lastSmsCode is read again after this request, so the
        // login uses this newer code.
        post(server, "api/v2/index/phone_code", "{\"phone\":\"" + PHONE + "\",\"type\":1}", null);
        JsonObject login = post(server, "api/v2/app/user/loginphone", "{\"phone\":\"" + PHONE + "\",\"phone_code\":\""
                + server.lastSmsCode(PHONE) + "\"}", null);
        // The login's data carries the api token, and that token authorises get_user_info.
        UserInfo user = new Gson().fromJson(login.get("data"), UserInfo.class);
        JsonObject details = post(server, "api/v2/app/user/get_user_info", "{}", user.getApi_token());
        // The profile is attached as the user's data; the tests later read getReal_name_flag and
        // getType from it.
        user.setData(new Gson().fromJson(details.get("data"), UserInfo.UserDetailsInfo.class));
        // Saved as the current user so that MainActivity opens signed in.
        UserManager.getInstance().saveUser(user);
        return user;
    }

    static JsonObject post(BackendServer server, String path, String json, String token) throws Exception {
        JsonObject answer = call(server, path, json, token);
        // Fails the test, with the whole answer as its message, whenever the server's code is not
        // 0.
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        return answer;
    }

    /** The server's answer to a POST, whatever its code. */
    static JsonObject call(BackendServer server, String path, String json, String token) throws Exception {
        // The path is appended directly to baseUrl, and the callers' paths have no leading slash,
        // so baseUrl must end with one.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // Requests made before sign-in pass null and send no Authorization header. A token is sent
        // as the bare header value.
        if (token != null) {
            connection.setRequestProperty("Authorization", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection's getInputStream throws on an HTTP error status. A JSON code other
        // than 0 still returns here; post is what checks it.
        try (InputStream in = connection.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    /** Whether ARouter was asked for this path while its screen is not in the build (its lost-route report). */
    private static boolean askedFor(String path) {
        // Scans every log line captured so far in the test, so a path asked for in an earlier step
        // also counts.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains("There is no route match the path [" + path + "]")) {
                return true;
            }
        }
        return false;
    }

    /** Whether this started intent opens the screen ARouter registered under this path. */
    private static boolean opened(Intent next, String path) {
        // A null intent means nothing was started. An intent without a component cannot match a
        // route.
        if (next == null || next.getComponent() == null) {
            return false;
        }
        Postcard card = ARouter.getInstance().build(path);
        // completion looks the path up in ARouter's route table and fills in the destination class
        // that is compared below.
        LogisticsCenter.completion(card);
        return card.getDestination().getName().equals(next.getComponent().getClassName());
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static View dialogView() {
        return latestDialog().getWindow().getDecorView();
    }

    private MainActivity launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Banner's first child is its ViewPager. Waiting for its adapter keeps a test from
        // reading the banners before they are bound.
        ViewPager pager = (ViewPager) ((Banner) activity.findViewById(R.id.banner_view)).getChildAt(0);
        ServerSupport.await(() -> pager.getAdapter() != null);
        return activity;
    }

    @Test
    public void homeShowsTheServersBannersAndATapOpensTheBannersPage() throws Exception {
        signIn(server);
        MainActivity activity = launch();
        ViewPager pager = (ViewPager) ((Banner) activity.findViewById(R.id.banner_view)).getChildAt(0);
        // Three banners, as the server publishes them.
        assertEquals(3, pager.getAdapter().getCount());
        ImageView first = (ImageView) pager.getChildAt(0);
        // The image loads off the main thread. Each round advances the looper clock 20 ms and
        // sleeps 10 ms of real time, for at most 300 rounds (6 s of looper time).
        for (int i = 0; i < 300 && first.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertNotNull(first.getDrawable());

        // The tap opens CustomWebViewActivity, with the banner's page under the server's files
        // path passed as custUrl.
        first.performClick();
        Intent page = AppTestSupport.nextStarted(app);
        assertEquals(CustomWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "files/banner/1.html", page.getStringExtra("custUrl"));
    }

    @Test
    public void channelsOpenForAVerifiedAccountAndOtherwiseTheDialogLeadsToTheAccountTypesRealNameScreen() throws Exception {
        signIn(server);
        // Flag 1 is the verified state, in which the channels open without the gate's dialog.
        server.setRealName(USER, 1, 1);
        MainActivity activity = launch();
        // The account is refreshed from the server after launch, so the test waits for the saved
        // user to carry flag 1 before tapping.
        ServerSupport.await(() -> UserManager.getInstance().getUser().getData().getReal_name_flag() == 1);
        int[] channels = {R.id.record_phones_channel_view, R.id.screen_record_channel_view, R.id.live_record_channel_view,
                R.id.record_channel_view, R.id.video_channel_view, R.id.camera_channel_view};
        // routes[k] is the route of channels[k], so the two arrays must keep the same order.
        String[] routes = {"/main/TelephoneRecordingMainActivity", "/me/ScreenRecordMainActivity", "/main/LiveRecordingActivity",
                "/main/MobilePhonesMainActivity", "/main/VideoRecordingActivity", "/main/DataStorageMainActivity"};
        for (int k = 0; k < channels.length; k++) {
            activity.findViewById(channels[k]).performClick();
            // A channel passes when ARouter logged that its path has no screen in this build, or
            // when the started intent is the screen registered under the path. The second check
            // runs only if the first fails.
            assertTrue(routes[k], askedFor(routes[k]) || opened(shadowOf(app).getNextStartedActivity(), routes[k]));
        }

        // Indexed by account type: type 0 leads to the company form, 1 to the personal form, and 2
        // to the screen that offers both.
        Class<?>[] authScreens = {AuthenticationRealNameCommpayActivity.class, AuthenticationRealNamePersonalActivity.class,
                AuthenticationRealNameMainActivity.class};
        for (int type = 0; type < authScreens.length; type++) {
            // Flag 3 is not the verified state, so the channel tap shows the gate's dialog instead
            // of opening the channel.
            server.setRealName(USER, 3, type);
            // A new MainActivity for each type, which fetches the changed account. The wait that
            // follows makes sure that answer has landed before the tap.
            activity = launch();
            final int expected = type;
            ServerSupport.await(() -> UserManager.getInstance().getUser().getData().getType() == expected);
            activity.findViewById(R.id.video_channel_view).performClick();
            // The dialog's OK button starts the real-name screen for that type.
            AppTestSupport.press(dialogView(), "OK");
            assertEquals(authScreens[type].getName(), AppTestSupport.nextStarted(app).getComponent().getClassName());
        }
    }

    @Test
    public void anUpdateIsOfferedOnlyWhenTheServersVersionDiffersAndItsPackageIsDownloaded() throws Exception {
        signIn(server);
        launch();
        // Before publishVersion, no dialog shown so far in this test may be an UpdateDialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof UpdateDialog);
        }

        // From here on, the next launch's version check has a release to offer.
        server.publishVersion("1.1.0");
        launch();
        ServerSupport.await(() -> latestDialog() instanceof UpdateDialog);
        Dialog update = latestDialog();
        // The dialog shows the published release's log text.
        assertEquals("Release 1.1.0", ((TextView) update.findViewById(R.id.update_log_view)).getText().toString());

        // The manual check of the version screen offers the same release, and "update" downloads it.
        VersionInfoActivity versionScreen = Robolectric.buildActivity(VersionInfoActivity.class).setup().get();
        versionScreen.findViewById(R.id.text_update_version).performClick();
        // The wait requires a new dialog instance, so the launch's dialog cannot satisfy it.
        ServerSupport.await(() -> latestDialog() != update && latestDialog() instanceof UpdateDialog);
        // Bound before the tap so that the download service exists when update is pressed.
        AppTestSupport.bindDownloadService(app);
        latestDialog().findViewById(R.id.update_sure_view).performClick();
        // FileDownloader hands its events to the main thread after a short delay: let the clock run.
        Intent install = null;
        // Polls for the install intent for up to 300 rounds, each with 20 ms of looper time and 10
        // ms of real time.
        for (int i = 0; i < 300 && install == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            install = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The downloaded package is handed to the installer through a content Uri, not a file Uri.
        assertEquals("content", install.getData().getScheme());
        // The file is named after the version and lies under StoragePaths.apksDir.
        assertTrue(new File(StoragePaths.apksDir, "evidencecloudapp_1.1.0.apk").length() > 0);
    }

    /** A recreation (a rotation, or the process coming back) keeps one fragment per opened tab and the open tab. */
    @Test
    public void aRecreatedMainScreenKeepsOneFragmentPerTabAndTheOpenTab() throws Exception {
        signIn(server);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Opening the evidence tab, which is empty because no records exist, adds a second tab
        // fragment. The Me tab is never opened.
        openEvidenceTab(controller.get(), 0);
        controller.recreate();
        // Lets the restored fragment transactions run before the fragments are counted.
        shadowOf(Looper.getMainLooper()).idle();
        int tabs = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            // Only fragments placed in the tab container are counted; any other fragment the
            // screen holds is skipped.
            if (fragment.getId() == R.id.fragmentContainer) {
                tabs++;
                // Only the evidence fragment is visible, so the open tab survived the recreation
                // and the home fragment is kept but hidden.
                assertEquals(fragment.toString(), fragment instanceof EvidenceManagementFragment, fragment.isVisible());
            }
        }
        // Two rather than four: the recreated screen keeps the restored fragments instead of
        // adding new copies.
        assertEquals(2, tabs);
    }

    @Test
    public void meTabAndUserCenterShowTheAccountAndTheirLinksOpenTheirRoutes() throws Exception {
        signIn(server);
        server.setRealName(USER, 1, 1);
        // A balance of 12.5 on the server shows as 12.50, with two decimals.
        server.setBalance(USER, 12.5);
        MainActivity activity = launch();
        ((RadioButton) activity.findViewById(R.id.radio_me)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        TextView balance = activity.findViewById(R.id.balance_view);
        // The balance comes from a request, so the test waits for it before reading the other
        // fields.
        ServerSupport.await(() -> "12.50".contentEquals(balance.getText()));
        assertEquals(USER, ((TextView) activity.findViewById(R.id.name_view)).getText().toString());
        // With flag 1, the status row shows the authentication_status string.
        assertEquals(app.getString(R.string.authentication_status),
                ((TextView) activity.findViewById(R.id.authentication_status_view)).getText().toString());

        activity.findViewById(R.id.user_center_view).performClick();
        Intent next = AppTestSupport.nextStarted(app);
        assertEquals(UserCenterActivity.class.getName(), next.getComponent().getClassName());
        // Built from the started intent, so the screen receives whatever extras MainActivity put
        // in it.
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class, next).setup().get();
        TextView phone = center.findViewById(R.id.text_user_phone);
        // The phone number arrives from a request, so the test waits for it.
        ServerSupport.await(() -> PHONE.contentEquals(phone.getText()));
        assertEquals(USER, ((TextView) center.findViewById(R.id.text_user_name)).getText().toString());
        assertEquals(app.getString(R.string.none_bind_email), ((TextView) center.findViewById(R.id.real_email)).getText().toString());
        assertEquals(app.getString(R.string.verification_success), ((TextView) center.findViewById(R.id.real_name)).getText().toString());
        // The unbind-phone button stays hidden for this account.
        assertEquals(View.GONE, center.findViewById(R.id.button_unbound_phone).getVisibility());

        center.findViewById(R.id.layout_bound_email).performClick();
        assertEquals(BindEmailActivity.class.getName(), AppTestSupport.nextStarted(app).getComponent().getClassName());
        center.findViewById(R.id.layout_real_name).performClick();
        assertEquals(AuthenticationUserInfoShowActivity.class.getName(), AppTestSupport.nextStarted(app).getComponent().getClassName());
    }

    /** Signing out from the Me tab clears the account and hands over to login. */
    @Test
    public void signOutFromTheMeTabClearsTheUserAndOpensLogin() throws Exception {
        signIn(server);
        MainActivity activity = launch();
        ((RadioButton) activity.findViewById(R.id.radio_me)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.logout_view).performClick();
        // Confirms the sign-out dialog. Everything checked below happens on this press.
        AppTestSupport.press(dialogView(), "OK");

        assertTrue(activity.isFinishing());
        assertNull(UserManager.getInstance().getUser());
        // The stored login entry under LGOIN_INFO_TAG is emptied rather than left holding the old
        // account.
        assertEquals("", SpUtils.getString(app, "LGOIN_INFO_TAG"));
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted(app).getComponent().getClassName());
    }

    /** With no stored user (signed out), the main screen still opens on its home tab. */
    @Test
    public void theMainScreenOpensOnItsHomeTabWithNoStoredUser() throws Exception {
        // No signIn runs in this test, so no account was saved before the screen opens.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((RadioButton) activity.findViewById(R.id.radio_main)).isChecked());
        assertFalse(activity.isFinishing());
    }

    /** A capture of the local store: no certificate id before its upload, its file on disk. */
    private CertificateInfo localRecord(UserInfo user, int trans, String certificateId) throws Exception {
        // A real file in the app's files dir, so the delete test can check that it has been
        // removed.
        File file = File.createTempFile("capture", ".mp4", app.getFilesDir());
        CertificateInfo info = new CertificateInfo();
        info.setUserId(user.getUser_id());
        info.setCertificate_id(certificateId);
        info.setCertificate_name("local " + trans);
        info.setCertificate_trans(trans);
        // -1 without a certificate id, 0 with one; the filter test's labels show that both read
        // "Not saved".
        info.setSave_status(certificateId == null ? -1 : 0);
        info.setSource(2);
        info.setFilePath(file.getPath());
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFilePath(file.getPath());
        info.setFileInfo(fileInfo);
        // Stored in RecordStore, where the evidence tab finds local rows and where the delete test
        // counts what is left.
        RecordStore.save(info);
        return info;
    }

    /** Server records, trans 8..13 in turn, every other one saved, all but the first six three days old. */
    private void serverRecords(int count, long now) {
        for (int k = 0; k < count; k++) {
            // For k = 0..5 a record is k minutes old; from k = 6 it is three days (3*24*60
            // minutes) plus k minutes old. Trans cycles through 8..13, so twelve records give two
            // of each, for example trans 11 at k = 3 and k = 9. Even k gets status 0 (saved) and
            // odd k gets 1.
            server.addRecord(USER, 8 + k % 6, k % 2 == 0 ? 0 : 1, now - (k < 6 ? k : 3 * 24 * 60 + k) * 60_000L);
        }
    }

    private List<CertificateInfo> openEvidenceTab(MainActivity activity, int expected) throws Exception {
        ((RadioButton) activity.findViewById(R.id.radio_wallet)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EvidenceManagementFragment) {
                // The fragment's own list grows as pages arrive, which is why the waits watch its
                // size.
                List<CertificateInfo> shown = ((EvidenceManagementFragment) fragment).fetchCertificates();
                ServerSupport.await(() -> shown.size() == expected);
                // The tab's resume and its first show each load the first page: both answers land.
                settle();
                // Checked again after settle, so a second answer that added duplicate rows would
                // fail here.
                ServerSupport.await(() -> shown.size() == expected);
                return shown;
            }
        }
        // Reached only when no EvidenceManagementFragment was added.
        throw new AssertionError("no evidence tab");
    }

    /** Waits until the list has settled after a request (its answer may add nothing). */
    private static void settle() throws InterruptedException {
        // Runs 30 rounds of idling the main looper and sleeping 10 ms, about 300 ms of real time
        // for answers to be posted back. Unlike await, it waits even when nothing changes.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void evidenceListShowsLocalCapturesFirstThenPagesTheServersRecordsUntilAShortPage() throws Exception {
        UserInfo user = signIn(server);
        // Twelve server records plus one local capture. The first page shows 11, the capture plus
        // 10 server rows, so a page holds 10.
        serverRecords(12, System.currentTimeMillis());
        CertificateInfo capture = localRecord(user, 10, null);
        MainActivity activity = launch();
        List<CertificateInfo> shown = openEvidenceTab(activity, 11);
        assertEquals(capture.getFilePath(), shown.get(0).getFilePath());

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Scrolling past the end requests the next page, which holds the last 2 records, 13 in
        // all.
        list.scrollBy(0, 100_000);
        ServerSupport.await(() -> shown.size() == 13);
        // The page of two was short: paging stopped, so records added since are not fetched.
        serverRecords(10, System.currentTimeMillis());
        // A small scroll back and then down again makes the list reach its end a second time.
        list.scrollBy(0, -10);
        list.scrollBy(0, 100_000);
        settle();
        assertEquals(13, shown.size());

        list.scrollBy(0, -100_000);
        // Position 1 is the first server row, just after the capture.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(EvidenceManagementDetailsActivity.class.getName(), AppTestSupport.nextStarted(app).getComponent().getClassName());
    }

    private void filter(MainActivity activity, int label, int... checks) {
        activity.findViewById(label).performClick();
        // The filter's options appear in a PopupWindow. The ids in checks are clicked there in the
        // order given, for example clear and then sure.
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        for (int check : checks) {
            popup.findViewById(check).performClick();
        }
    }

    @Test
    public void eachFilterNarrowsTheEvidenceList() throws Exception {
        UserInfo user = signIn(server);
        serverRecords(12, System.currentTimeMillis());
        // A local photo capture (trans 11) is added besides the 12 server records.
        localRecord(user, 11, null);
        MainActivity activity = launch();
        List<CertificateInfo> shown = openEvidenceTab(activity, 11);

        // The box that reads "Photo" (11): the server's two and the local capture, each row labelled so.
        filter(activity, R.id.type_filter_view);
        View types = shadowOf(app).getLatestPopupWindow().getContentView();
        AppTestSupport.press(types, "Photo");
        types.findViewById(R.id.type_sure_view).performClick();
        // Server records k = 3 and k = 9 (both trans 11), plus the local capture.
        ServerSupport.await(() -> shown.size() == 3);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int k = 0; k < shown.size(); k++) {
            assertEquals(11, shown.get(k).getCertificate_trans());
            View row = list.findViewHolderForAdapterPosition(k).itemView;
            assertEquals("Photo", ((TextView) row.findViewById(R.id.tv_evidence_trans)).getText().toString());
            // The server's photos are uploaded but not certified, the local capture not uploaded.
            assertEquals("Not saved", ((TextView) row.findViewById(R.id.tv_evidence_state)).getText().toString());
        }
        // Clear and then confirm restores the unfiltered first page of 11.
        filter(activity, R.id.type_filter_view, R.id.type_clear_view, R.id.type_sure_view);
        ServerSupport.await(() -> shown.size() == 11);

        // Saved only: the server's six saved records, no local capture.
        filter(activity, R.id.save_status_filter_view, R.id.saved_check_box, R.id.sure_view);
        // The even k of the 12 records give six, which fit in one page.
        ServerSupport.await(() -> shown.size() == 6);
        for (CertificateInfo info : shown) {
            assertEquals(0, info.getSave_status());
        }
        View certified = list.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 is a saved server record, and its state label reads Saved.
        assertEquals("Saved", ((TextView) certified.findViewById(R.id.tv_evidence_state)).getText().toString());
        filter(activity, R.id.save_status_filter_view, R.id.clear_view, R.id.sure_view);
        ServerSupport.await(() -> shown.size() == 11);

        // From and to the day three days ago: the six older records and the local capture.
        Calendar day = Calendar.getInstance();
        // Three days back: records k = 6..11 are three days plus k minutes old, so they fall on
        // that day.
        day.add(Calendar.DAY_OF_MONTH, -3);
        filter(activity, R.id.date_filter_view);
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // Each date field opens a DatePickerDialog, and its positive button writes the picked day
        // into the field.
        for (int field : new int[]{R.id.start_date_view, R.id.end_date_view}) {
            popup.findViewById(field).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        popup.findViewById(R.id.date_sure_view).performClick();
        // The six older records plus the capture.
        ServerSupport.await(() -> shown.size() == 7);
    }

    @Test
    public void longPressDeletesALocalCaptureAndEditModeDeletesTheFileOfAnUploadedRecord() throws Exception {
        UserInfo user = signIn(server);
        // addRecord returns the server's certificate id. The local copy below carries that id, so
        // it counts as uploaded.
        String uploaded = server.addRecord(USER, 12, 0, System.currentTimeMillis());
        CertificateInfo uploadedCopy = localRecord(user, 12, uploaded);
        CertificateInfo capture = localRecord(user, 10, null);
        MainActivity activity = launch();
        // Two rows: the capture and the uploaded record.
        List<CertificateInfo> shown = openEvidenceTab(activity, 2);
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        // Cancel keeps the capture; the button that reads OK deletes it.
        for (String label : new String[]{"Cancel", "OK"}) {
            // Row 0 is the capture. A long press opens a menu whose tv_delete entry asks for
            // confirmation.
            list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
            AppTestSupport.press(dialogView(), label);
            settle();
            // The file still exists after Cancel and is gone after OK.
            assertEquals(label, "Cancel".equals(label), new File(capture.getFilePath()).exists());
        }
        ServerSupport.await(() -> shown.size() == 1);
        assertFalse(new File(capture.getFilePath()).exists());
        // RecordStore then holds only the uploaded copy.
        assertEquals(1, RecordStore.queryAll(CertificateInfo.class).size());

        // The tab's root lies two levels above the list, and the edit button and batch bar are
        // found there.
        View tab = (View) list.getParent().getParent();
        tab.findViewById(R.id.tv_rightButton).performClick(); // edit
        tab.findViewById(R.id.tv_rightButton).performClick(); // select all
        tab.findViewById(R.id.batch_bar_view).performClick();
        AppTestSupport.press(dialogView(), "OK");
        // The batch delete removed the uploaded record's local file.
        assertFalse(new File(uploadedCopy.getFilePath()).exists());
    }
}
