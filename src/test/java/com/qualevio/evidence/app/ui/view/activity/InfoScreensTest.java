/*
 * Drives the app's information screens under Robolectric against a local BackendServer, which
 * setUp starts and signs a user into and tearDown stops. Most tests tick the Me tab of
 * MainActivity, click a link, take the Intent that was started next and build that screen from it
 * with open. Checks are made on views, on the extras of started Intents, on what the server
 * recorded, and on HTML fetched back with page. settle and ServerSupport.await give background
 * replies and the main looper time to finish before assertions run.
 */
package com.qualevio.evidence.app.ui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.stub.BackendServer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualevio.common.lib.util.SpUtils;
import com.qualevio.evidence.app.AppTestSupport;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.ServerSupport;
import com.qualevio.evidence.app.common.webview.CustomWebViewActivity;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.net.response.QueryAllAffichesResponse;
import com.qualevio.evidence.app.widget.CustomWebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** Messages, about, help, feedback, fee table, channel instructions and web pages against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    /**
     * A fresh application for each test; it is the context for preferences, strings and
     * AppTestSupport.nextStarted.
     */
    private Application app;
    private BackendServer server;
    /**
     * The signed-in user, whose user id the instruction and FAQ page URLs must carry as custId.
     */
    private UserInfo user;

    @Before
    public void setUp() throws Exception {
        // The app must exist first, because ServerSupport.start and the permission grants both
        // take it.
        app = AppTestSupport.freshApp();
        // The app keeps its files on external storage, which the host mounts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The server is up before signIn, which signs the user in through it.
        server = ServerSupport.start(app);
        // These permissions are granted before any screen is built, so the screens opened below
        // find them already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        user = MainActivityTest.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps a link of the Me tab and opens the screen it starts. */
    private <T extends Activity> T openFromMeTab(int link, Class<T> screen) throws Exception {
        // setup() takes MainActivity through to resumed. Ticking the Me radio button switches
        // tabs, and idling the main looper runs the posted tab change before the link is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.radio_me)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(link).performClick();
        return open(screen);
    }

    /** Opens the screen that was started last, which must be of this class. */
    private <T extends Activity> T open(Class<T> screen) throws Exception {
        Intent next = AppTestSupport.nextStarted(app);
        // Comparing class names makes a wrong target fail here, not later as a bad cast or a
        // missing view. The same Intent, with its extras, is then used to build the screen.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The page the server serves at this URL. */
    private static String page(String url) throws Exception {
        // Reads the whole body and decodes it as UTF-8. Try-with-resources closes the stream even
        // if reading throws.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Runs 30 rounds of idling the main looper and sleeping 10 ms, about 300 ms of real time.
     * Replies handed back to the main thread from other threads get processed during this wait.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Publishes notices from..to inclusive, in order, so the highest number is published last. For
     * example, 1..10 publishes ten notices, ending with "Notice 10".
     */
    private void publishNotices(int from, int to) {
        for (int n = from; n <= to; n++) {
            server.publishNotice("Notice " + n, "<p>Text of notice <b>" + n + "</b></p>");
        }
    }

    /** Each drawn notice's text shows 100 lines when it is the open one, else 3. */
    private static void assertOnlyOpen(RecyclerView list, int open) {
        // Only rows that currently have a view holder are checked; rows off screen give null and
        // are skipped. Passing -1 as open expects every drawn row to be collapsed.
        for (int k = 0; k < list.getAdapter().getItemCount(); k++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(k);
            TextView content = row == null ? null : row.itemView.findViewById(R.id.tv_message_content);
            if (content != null) {
                assertEquals("notice row " + k, k == open ? 100 : 3, content.getMaxLines());
            }
        }
    }

    @Test
    public void messageCenterFromTheMeTabListsTheNewestNoticesAndATapOpensAndClosesOne() throws Exception {
        publishNotices(1, 10);
        MessageCenterActivity center = openFromMeTab(R.id.message_center_view, MessageCenterActivity.class);
        // fetchAffiches returns the list the screen fills, so its size shows how many notices have
        // arrived; the first page brings ten.
        List<QueryAllAffichesResponse.AfficheList> shown = center.fetchAffiches();
        ServerSupport.await(() -> shown.size() == 10);
        RecyclerView list = center.findViewById(R.id.message_records_list);
        settle();
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // Newest first: notice 10 sits at position 0. Its HTML body shows as plain text without
        // tags, and only surrounding whitespace is trimmed.
        assertEquals("Notice 10", ((TextView) first.itemView.findViewById(R.id.tv_message_title)).getText().toString());
        assertEquals("Text of notice 10", ((TextView) first.itemView.findViewById(R.id.tv_message_content)).getText().toString().trim());

        first.itemView.performClick();
        settle();
        assertTrue(shown.get(0).isOpen());
        assertOnlyOpen(list, 0);
        // Ten 150 px scrolls down and then ten up make the list recycle row views. Each check
        // confirms that a reused row takes the open or collapsed state of its new position instead
        // of keeping the old one.
        for (int dy : new int[]{150, -150}) {
            for (int k = 0; k < 10; k++) {
                list.scrollBy(0, dy);
                assertOnlyOpen(list, 0);
            }
        }
        // The holder is fetched again because the first one may have been recycled during the
        // scrolling.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        assertFalse(shown.get(0).isOpen());
        assertOnlyOpen(list, -1);
    }

    @Test
    public void messagePagingAsksAgainForAFailedPageAndStopsAtTheTotal() throws Exception {
        publishNotices(1, 12);
        MessageCenterActivity center = openFromMeTab(R.id.message_center_view, MessageCenterActivity.class);
        List<QueryAllAffichesResponse.AfficheList> shown = center.fetchAffiches();
        ServerSupport.await(() -> shown.size() == 10);
        RecyclerView list = center.findViewById(R.id.message_records_list);
        // The second page fails while the server cannot be reached; the next scroll asks for it again.
        SpUtils.putString(app, "API_BASE_URL", "http://127.0.0.1:1/");
        list.scrollBy(0, 100_000);
        ServerSupport.await(() -> app.getString(R.string.exception_netword_error).equals(ShadowToast.getTextOfLatestToast()));
        SpUtils.putString(app, "API_BASE_URL", server.baseUrl());
        // A small scroll up followed by a large one down reaches the list's end again, so page two
        // is asked for afresh.
        list.scrollBy(0, -10);
        list.scrollBy(0, 100_000);
        ServerSupport.await(() -> shown.size() == 12);
        // Oldest last: position 11 of 12 holds notice 1.
        assertEquals("Notice 1", shown.get(11).getSendTitle());

        // The total (12) is reached: notices published since are not fetched by scrolling.
        publishNotices(13, 15);
        list.scrollBy(0, -10);
        list.scrollBy(0, 100_000);
        // settle is used here, not await, because the expected result is that nothing more arrives
        // and the size stays 12.
        settle();
        assertEquals(12, shown.size());
    }

    @Test
    public void aboutUsShowsTheServersLogoAndOpensEachAgreementAsAWebPage() throws Exception {
        AboutUsActivity about = openFromMeTab(R.id.about_us_view, AboutUsActivity.class);
        ImageView logo = about.findViewById(R.id.logo_view);
        // Waits up to 300 rounds, each 20 ms of looper time plus a 10 ms real sleep, for the logo
        // drawable to be set.
        for (int i = 0; i < 300 && logo.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(logo.getDrawable() != null);

        int[] links = {R.id.about_us_info_privacy_policy, R.id.about_us_info_service_agreement, R.id.about_us_info_support_agreement};
        int[] titles = {R.string.me_about_us_info_privacy_policy, R.string.me_about_us_info_service_agreement,
                R.string.me_about_us_info_support_agreement};
        String[] pages = {"Privacy policy", "Service agreement", "Support agreement"};
        // links, titles and pages are parallel arrays indexed by k. Each link must start
        // CustomWebViewActivity with the matching title in custTitle and a custUrl whose served
        // page carries the matching heading.
        for (int k = 0; k < links.length; k++) {
            about.findViewById(links[k]).performClick();
            Intent web = AppTestSupport.nextStarted(app);
            assertEquals(CustomWebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(app.getString(titles[k]), web.getStringExtra("custTitle"));
            assertTrue(page(web.getStringExtra("custUrl")).contains("<h1>" + pages[k] + "</h1>"));
        }
    }

    @Test
    public void helpCenterOpensTheManualAndTheFaqAsPagesAndLinksToFeedbackAndVersion() throws Exception {
        HelpCenterActivity help = openFromMeTab(R.id.help_center_view, HelpCenterActivity.class);
        // The manual and the FAQ use the same custTitle and custUrl extras as the About
        // agreements. Feedback and version only need the right target class.
        help.findViewById(R.id.id_user_manual).performClick();
        Intent web = AppTestSupport.nextStarted(app);
        assertEquals(app.getString(R.string.user_manual), web.getStringExtra("custTitle"));
        assertTrue(page(web.getStringExtra("custUrl")).contains("<h1>User manual</h1>"));
        help.findViewById(R.id.id_common_questions).performClick();
        web = AppTestSupport.nextStarted(app);
        assertEquals(app.getString(R.string.common_questions), web.getStringExtra("custTitle"));
        assertTrue(page(web.getStringExtra("custUrl")).contains("<h1>FAQ</h1>"));

        help.findViewById(R.id.id_ill_advice).performClick();
        assertEquals(SuggestActivity.class.getName(), AppTestSupport.nextStarted(app).getComponent().getClassName());
        help.findViewById(R.id.id_version_upgrading).performClick();
        assertEquals(VersionInfoActivity.class.getName(), AppTestSupport.nextStarted(app).getComponent().getClassName());
    }

    /**
     * Reaches SuggestActivity as a user would: through the Me tab, then the help center's advice
     * link.
     */
    private SuggestActivity openFeedback() throws Exception {
        HelpCenterActivity help = openFromMeTab(R.id.help_center_view, HelpCenterActivity.class);
        help.findViewById(R.id.id_ill_advice).performClick();
        return open(SuggestActivity.class);
    }

    @Test
    public void feedbackFromTheHelpCenterIsStoredWithTheUser() throws Exception {
        SuggestActivity suggest = openFeedback();
        ((EditText) suggest.findViewById(R.id.input_suggest)).setText("Please add a dark theme");
        // tv_rightButton submits the text. isFinishing is awaited before the stored opinions are
        // read, so the check follows the server's answer.
        suggest.findViewById(R.id.tv_rightButton).performClick();
        ServerSupport.await(suggest::isFinishing);
        assertEquals(Collections.singletonList("Please add a dark theme"), server.opinionsOf(MainActivityTest.USER));
        SignInScreens.assertToast(app.getString(R.string.save_success));
    }

    @Test
    public void emptyFeedbackIsRefusedBeforeAnythingIsSent() throws Exception {
        SuggestActivity suggest = openFeedback();
        suggest.findViewById(R.id.tv_rightButton).performClick();
        // settle gives any request time to go out; the empty check must refuse the text before one
        // is made.
        settle();
        SignInScreens.assertToast(app.getString(R.string.suggest_title_emprty_tip1));
        assertFalse(suggest.isFinishing());
        assertTrue(server.opinionsOf(MainActivityTest.USER).isEmpty());
    }

    @Test
    public void feeTableShowsTheServersFeeOfEachEvidenceType() throws Exception {
        FreightBasisActivity fees = openFromMeTab(R.id.freight_basis_view, FreightBasisActivity.class);
        TextView call = fees.findViewById(R.id.id_call_point);
        // Only the call-fee view is awaited. The other five are read right after, so they must be
        // filled by then too.
        ServerSupport.await(() -> call.getText().length() > 0);
        // Call recording, screen recording, on-site audio, photo, video, file: the fees of trans 8 to 13.
        int[] views = {R.id.id_call_point, R.id.id_phone_point, R.id.id_pause_point, R.id.id_phone_hint,
                R.id.id_call_description, R.id.id_pause_description};
        // Each fee is shown with two decimals and the unit 元/次, in the same order as the views
        // array.
        String[] shown = {"3.00 元/次", "2.50 元/次", "2.00 元/次", "1.00 元/次", "4.00 元/次", "1.50 元/次"};
        for (int k = 0; k < views.length; k++) {
            assertEquals(shown[k], ((TextView) fees.findViewById(views[k])).getText().toString());
        }
    }

    /** A screen closed with back leaves the event bus, which would else hand it every token news. */
    @Test
    public void aClosedScreenLeavesTheEventBus() throws Exception {
        // Opens the fee screen by its ARouter path and keeps the controller, so that the later
        // lifecycle steps can be driven by hand.
        ARouter.getInstance().build("/me/FreightBasisActivity").navigation();
        ActivityController<FreightBasisActivity> fees =
                Robolectric.buildActivity(FreightBasisActivity.class, AppTestSupport.nextStarted(app)).setup();
        assertTrue(EventBus.getDefault().isRegistered(fees.get()));
        fees.get().onBackPressed();
        // onBackPressed only starts finishing. pause, stop and destroy then run the teardown that
        // the unregistration check depends on.
        fees.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(fees.get()));
    }

    @Test
    public void channelInstructionsLoadTheServersPageOfThatChannelForThisUser() throws Exception {
        // A channel's title button opens the route with its trans (here on-site audio, 10).
        Bundle data = new Bundle();
        // The trans goes under the key DATA as a long; the loaded URL must end in 10.html.
        data.putLong("DATA", 10);
        ARouter.getInstance().build("/main/InstructionsShowActivity").with(data).navigation();
        InstructionsShowActivity screen = open(InstructionsShowActivity.class);
        CustomWebView web = screen.findViewById(R.id.id_web_view);
        // The load is awaited rather than read straight after setup.
        ServerSupport.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL is the server's instructions path plus source=Android and the signed-in user's
        // id as custId.
        assertEquals(server.baseUrl() + "files/instructions/10.html?source=Android&custId=" + user.getUser_id(), url);
        assertTrue(page(url).contains("<h1>How to use on-site audio recording</h1>"));
    }

    @Test
    public void aWebPagesCallOfTheAppBridgeReachesItsStaticMethod() throws Exception {
        HelpCenterActivity help = openFromMeTab(R.id.help_center_view, HelpCenterActivity.class);
        help.findViewById(R.id.id_common_questions).performClick();
        CustomWebViewActivity screen = open(CustomWebViewActivity.class);
        CustomWebView web = screen.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The FAQ link loads info page 4 with the same source and custId query as the instructions
        // page.
        assertEquals(server.baseUrl() + "files/info/4.html?source=Android&custId=" + user.getUser_id(), url);

        // The page's part: app.gotoLoginActivity() hands this prompt to the chrome client.
        JsPromptResult result = new JsPromptResult(done -> { });
        // The JSON names the bridge, the method and an empty args list for the chrome client to
        // route. The result's callback does nothing; only the true return and the activity started
        // afterwards are checked.
        assertTrue(shadowOf(web).getWebChromeClient().onJsPrompt(web, url,
                "{\"bridge\":\"app\",\"method\":\"gotoLoginActivity\",\"args\":[]}", "", result));
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted(app).getComponent().getClassName());
    }
}
