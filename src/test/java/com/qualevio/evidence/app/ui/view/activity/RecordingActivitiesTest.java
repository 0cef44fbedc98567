/*
 * Drives three capture flows end to end under Robolectric: on-site audio, screen recording and
 * call recording, each entered from a home channel and stepped through its screens by taps. Each
 * flow is then checked against the local record store and the test server. Shared helpers do four
 * things: reach each flow's confirmation screen, write fixed bytes into the single file the
 * recorder opened, grant or refuse the overlay and capture requests, and read back the one saved
 * row. Each test sets its scene on the server before opening the channel. The saved-row check
 * expects the main screen to be the next activity started after naming.
 */
package com.qualevio.evidence.app.ui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.projection.MediaProjectionManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.qualevio.common.lib.util.db.RecordStore;
import com.qualevio.evidence.app.AppTestSupport;
import com.qualevio.evidence.app.MyAppAplicition;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.ServerSupport;
import com.qualevio.evidence.app.ShadowMediaProjectionManager;
import com.qualevio.evidence.app.c.StoragePaths;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.net.response.CallBindResponse;
import com.qualevio.evidence.app.service.ScreenRecordService;
import com.qualevio.evidence.app.verification.FileHashUtil;
import com.qualevio.evidence.app.verification.TipTextResolver;
import com.qualevio.evidence.app.widget.dialog.InputDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.List;

/** Phone calls, screen recording and on-site audio: from the home channels with a verified account. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaProjectionManager.class, ShadowMediaProjectionManager.ShadowMediaProjection.class})
public class RecordingActivitiesTest extends CaptureScreens {
    // The number bound to the account by SMS code and later expected as the row's caller; CALLED
    // is what gets dialled and stored as the callee.
    private static final String MY_NUMBER = "13900000002";
    private static final String CALLED = "13700000003";

    /** The evidence tab opens once the capture is saved; its one local row. */
    private CertificateInfo savedAndBackHome() throws Exception {
        // Takes the next started intent, so this must run right after the save; the page tag is
        // read with a default of 0, so a missing extra fails the check instead of passing.
        Intent main = AppTestSupport.nextStarted(app);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("CHECK_PAGE_TAG", 0));
        // Queries every row, not only this user's, so a count of exactly one also proves no
        // earlier step saved a second record.
        List<CertificateInfo> rows = RecordStore.queryAll(CertificateInfo.class);
        assertEquals(1, rows.size());
        assertEquals(user.getUser_id(), rows.get(0).getUserId());
        return rows.get(0);
    }

    /** A saved recording: its file, hash and the pending hash the server kept. */
    private void assertRecorded(CertificateInfo row, int trans, long fileType, String name) {
        File file = new File(row.getFilePath());
        // The stored hash is compared with one recomputed from the file as it is now on disk, so
        // bytes written after the app hashed it would break this match.
        assertEquals(FileHashUtil.computeSha256(file.getPath()), row.getFile_hash());
        assertEquals(file.length(), row.getFileInfo().getFileLength());
        assertEquals(fileType, row.getFileInfo().getFileType());
        assertEquals(trans, row.getCertificate_trans());
        assertEquals(name, row.getCertificate_name());
        // Ties the local record to the server: the hash the server holds as pending for this user
        // and scene code must equal the local one.
        assertEquals(row.getFile_hash(), server.pendingHash(USER, trans));
    }

    /** The one file a recorder is writing in this folder, given the bytes the device's encoder would write. */
    private static File recordInto(String dir, String bytes) throws Exception {
        // listFiles gives null for a missing folder, which fails here with an exception rather
        // than the count check; exactly one file must exist, the one the recorder opened.
        File[] files = new File(dir).listFiles();
        assertEquals(1, files.length);
        // Overwrites that file in place rather than creating a new one, so the path the app later
        // renames and hashes is the very file written here.
        try (FileOutputStream out = new FileOutputStream(files[0])) {
            out.write(bytes.getBytes());
        }
        return files[0];
    }

    @Test
    public void onSiteAudioIsRecordedWarnedAtThreeHoursRenamedNamedHashedAndSaved() throws Exception {
        // The scene is set before the channel opens so the presenter's load sees it; the await
        // below waits for that load to settle on type 0 before the grant tap.
        server.setAppScene(USER, "live_record", 0);
        LiveRecordingMainActivity mainScreen = fromHome(R.id.live_record_channel_view, LiveRecordingMainActivity.class);
        ServerSupport.await(() -> mainScreen.presenter.getType() == 0);
        mainScreen.findViewById(R.id.bt_grant).performClick();
        LiveRecordingSureActivity sure = follow(LiveRecordingSureActivity.class);
        sure.findViewById(R.id.bt_to_record).performClick();
        LiveRecordingResultActivity recording = follow(LiveRecordingResultActivity.class);
        // Runs the posted work that starts the recorder, so its output file exists before
        // recordInto looks for exactly one file.
        shadowOf(Looper.getMainLooper()).idle();
        recordInto(StoragePaths.liveRecordingDir, "audio frames");

        // The 3600 messages of code 1 are queued straight on the activity's handler and run when
        // the looper idles, pushing its count to the point where the warning dialog shows, with no
        // real time passing.
        for (int s = 0; s < 3600; s++) {
            recording.handler.sendEmptyMessage(1);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Dismisses the warning by its button text, which also proves the dialog was shown before
        // the recording is ended.
        AppTestSupport.press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), recording.getString(R.string.iknow));
        recording.findViewById(R.id.end_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Enters the evidence name in the naming dialog; the save that follows starts the main
        // screen checked next.
        nameIt("shop talk");

        CertificateInfo row = savedAndBackHome();
        // On-site audio is stored as scene 10 with file type 1.
        assertRecorded(row, 10, 1L, "shop talk");
        String tip = TipTextResolver.getTipText(recording, 10);
        // The renamed file must be the tip text for scene 10, fourteen digits, a literal 1 and
        // .mp3; quoting the tip keeps any regex characters in it literal.
        assertTrue(row.getFile_name(), row.getFile_name().matches(java.util.regex.Pattern.quote(tip) + "\\d{14}1\\.mp3"));
        assertEquals(new File(StoragePaths.liveRecordingDir, row.getFile_name()), new File(row.getFilePath()));
        // A single entry left in the folder shows the rename replaced the recorder's file rather
        // than copying it.
        assertEquals(1, new File(StoragePaths.liveRecordingDir).list().length);
    }

    /** The system's screen-capture consent screen, as the device has it. */
    private void consentScreenExists() {
        // Registers a handler for the capture consent intent so a lookup of it resolves, as it
        // would on a device with the system UI installed.
        Intent consent = ((MediaProjectionManager) app.getSystemService(Context.MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent();
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.systemui";
        info.activityInfo.name = "MediaProjectionPermissionActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(consent, info);
    }

    private ScreenRecordSureActivity screenRecordScreen() throws Exception {
        // Waits for mode 0 and for the loading dialog to close, so the start tap is not made
        // against a half-loaded screen.
        server.setAppScene(USER, "phone_screen_record", 0);
        ScreenRecordMainActivity mainScreen = fromHome(R.id.screen_record_channel_view, ScreenRecordMainActivity.class);
        ServerSupport.await(() -> mainScreen.presenter.getMode() == 0 && !mainScreen.loadingDialog.isShowing());
        mainScreen.findViewById(R.id.start).performClick();
        return follow(ScreenRecordSureActivity.class);
    }

    /** Taps start and refuses what the screen asked for a result. */
    private static int startAndRefuse(ScreenRecordSureActivity screen) {
        // Each start tap asks for whichever permission is still missing, overlay before capture;
        // the returned request code tells the caller which was asked.
        screen.findViewById(R.id.button_record_start).performClick();
        IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // Cancelling with null data stands for backing out of the system prompt; idling runs
        // whatever the activity does in response.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        return asked.requestCode;
    }

    @Test
    public void refusedOverlayOrScreenCaptureRecordsNothing() throws Exception {
        consentScreenExists();
        ShadowSettings.setCanDrawOverlays(false);
        ScreenRecordSureActivity screen = screenRecordScreen();
        String[] before = new File(StoragePaths.screenRecordingDir).list();
        // With overlay drawing off, the first request is code 100, the overlay permission.
        assertEquals(100, startAndRefuse(screen));

        ShadowSettings.setCanDrawOverlays(true);
        // With overlay allowed, the next request is code 1024, the capture consent; refusing it
        // leaves the agreed flag false.
        assertEquals(1024, startAndRefuse(screen));
        assertFalse(MyAppAplicition.getInstance().isAgreed());
        // No timer window was shown.
        ShadowWindowManagerImpl windows = Shadow.extract(screen.getSystemService(Context.WINDOW_SERVICE));
        // A view holding text_time is the floating timer window; none may be attached after the
        // two refusals.
        assertTrue(windows.getViews().stream().noneMatch(v -> v.findViewById(R.id.text_time) != null));
        assertNull(shadowOf(app).getNextStartedService());
        // Comparing the string forms of both listings also copes with a null listing and shows no
        // file was created or removed.
        assertEquals(java.util.Arrays.toString(before), java.util.Arrays.toString(new File(StoragePaths.screenRecordingDir).list()));
    }

    /** Taps start and grants what the screen asked for: the overlay first, then the capture. */
    private static void startAndGrant(ScreenRecordSureActivity screen, int requestCode, Intent data) {
        screen.findViewById(R.id.button_record_start).performClick();
        IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // Checks that the expected permission is the one asked for, and that the same intent is
        // also the next plain started activity.
        assertEquals(requestCode, asked.requestCode);
        assertEquals(asked.intent, shadowOf(screen).getNextStartedActivity());
        // Overlay drawing is switched on before the result arrives, matching the state left after
        // a user allows it in settings.
        ShadowSettings.setCanDrawOverlays(true);
        // The capture grant passes a non-null Intent as its data; the overlay grant passes null.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen recording screen, its overlay asked for and granted. */
    private ScreenRecordSureActivity overlayGranted() throws Exception {
        consentScreenExists();
        ShadowSettings.setCanDrawOverlays(false);
        ScreenRecordSureActivity screen = screenRecordScreen();
        // Leaves the screen ready for its next start tap to ask for capture consent, code 1024.
        startAndGrant(screen, 100, null);
        return screen;
    }

    @Test
    public void theScreenIsRecordedWithItsTimerWindowAndServiceThenNamedHashedAndSaved() throws Exception {
        ScreenRecordSureActivity screen = overlayGranted();
        // Granting capture sets the agreed flag and starts the recording service, both checked
        // next.
        startAndGrant(screen, 1024, new Intent());
        assertTrue(MyAppAplicition.getInstance().isAgreed());
        assertEquals(ScreenRecordService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The service has opened its output file in the screen folder by now; it gets fixed bytes
        // so its hash and length can be checked.
        File recorded = recordInto(StoragePaths.screenRecordingDir, "screen frames");

        ShadowWindowManagerImpl windows = Shadow.extract(screen.getSystemService(Context.WINDOW_SERVICE));
        View window = windows.getViews().stream().filter(v -> v.findViewById(R.id.text_time) != null).findFirst().get();
        TextView time = window.findViewById(R.id.text_time);
        // Waits until the timer window shows elapsed time, so its ticking has begun before stop is
        // pressed.
        ServerSupport.await(() -> time.getText().length() > 0);
        AppTestSupport.press(window, screen.getString(R.string.screen_record_to_main));
        // Stopping from the window stops the service and clears the agreed flag.
        assertEquals(ScreenRecordService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(MyAppAplicition.getInstance().isAgreed());
        // The stopped recording brings its screen back to the front, where it is named.
        assertEquals(ScreenRecordSureActivity.class.getName(), AppTestSupport.nextStarted(app).getComponent().getClassName());
        nameIt("chat log");

        CertificateInfo row = savedAndBackHome();
        // Screen recordings are stored as scene 9 with file type 0.
        assertRecorded(row, 9, 0L, "chat log");
        String tip = TipTextResolver.getTipText(screen, 9);
        // The folder held nothing, so the first recording's name has no counter.
        assertTrue(row.getFile_name(), row.getFile_name().matches(java.util.regex.Pattern.quote(tip) + "\\d{14}\\.mp4"));
        // The saved path is the recorder's own file under its final name.
        assertEquals(recorded, new File(row.getFilePath()));
    }

    @Test
    public void aRecordingAfterOneThatShowedTheHourTipStopsFromItsWindow() throws Exception {
        ScreenRecordSureActivity screen = overlayGranted();
        ShadowWindowManagerImpl windows = Shadow.extract(screen.getSystemService(Context.WINDOW_SERVICE));
        // Two rounds on one screen: the first feeds 3600 ticks so the hour tip shows, the second
        // none; each must still stop from its window and leave neither the timer nor the message
        // view attached.
        for (int hours = 1; hours >= 0; hours--) {
            startAndGrant(screen, 1024, new Intent());
            View window = windows.getViews().stream().filter(v -> v.findViewById(R.id.text_time) != null).findFirst().get();
            for (int s = 0; s < 3600 * hours; s++) {
                // Ticks go through the activity's handler directly, not through real time.
                screen.handler.sendEmptyMessage(1);
            }
            shadowOf(Looper.getMainLooper()).idle();
            AppTestSupport.press(window, screen.getString(R.string.screen_record_to_main));
            assertFalse(MyAppAplicition.getInstance().isAgreed());
            // text_horizontal_message is the hour tip's view; it must be gone after stop just like
            // the timer, even when the earlier round showed it.
            assertTrue(windows.getViews().stream().noneMatch(v -> v.findViewById(R.id.text_time) != null
                    || v.findViewById(R.id.text_horizontal_message) != null));
        }
    }

    private TelephoneRecordingSureActivity callScreenWithMyNumberBound() throws Exception {
        server.setAppScene(USER, "call_record", 0);
        TelephoneRecordingMainActivity mainScreen = fromHome(R.id.record_phones_channel_view, TelephoneRecordingMainActivity.class);
        ServerSupport.await(() -> mainScreen.presenter.getMode() == 0);
        mainScreen.findViewById(R.id.layout_bound_phone).performClick();
        Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.edit_phone)).setText(MY_NUMBER);
        // Asks the test server to send a code; the await polls until one exists for this number,
        // then it is typed in.
        bind.findViewById(R.id.btn_send_verify_code).performClick();
        ServerSupport.await(() -> server.lastSmsCode(MY_NUMBER) != null);
        ((EditText) bind.findViewById(R.id.edit_verify_code)).setText(server.lastSmsCode(MY_NUMBER));
        bind.findViewById(R.id.btn_submit).performClick();
        // The bind dialog closing marks the binding as accepted, after which the bound number
        // shows on the main screen.
        ServerSupport.await(() -> !bind.isShowing());
        assertEquals(MY_NUMBER, ((TextView) mainScreen.findViewById(R.id.text_phone_number)).getText().toString());

        mainScreen.findViewById(R.id.layout_how_to_call).performClick();
        // The how-to dialog's go-setting button leads to the confirmation screen, which shows the
        // bound number as its name.
        AppTestSupport.press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), mainScreen.getString(R.string.go_setting));
        TelephoneRecordingSureActivity sure = follow(TelephoneRecordingSureActivity.class);
        assertEquals(MY_NUMBER, ((TextView) sure.findViewById(R.id.text_name)).getText().toString());
        return sure;
    }

    @Test
    public void aCallIsBoundDialledUnboundOnHangUpNamedAndSavedWithItsMappingId() throws Exception {
        TelephoneRecordingSureActivity sure = callScreenWithMyNumberBound();
        ((EditText) sure.findViewById(R.id.edit_phone_number)).setText(CALLED);
        sure.findViewById(R.id.button_start).performClick();
        // Start must place the call directly, ACTION_CALL to tel: plus the typed number.
        Intent dial = AppTestSupport.nextStarted(app);
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + CALLED, dial.getDataString());

        // An idle call state plus a PHONE_STATE broadcast stands for hanging up; the await then
        // waits for the naming dialog this brings up.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_IDLE);
        app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
        ServerSupport.await(() -> ShadowDialog.getLatestDialog() instanceof InputDialog);
        nameIt("landlord call");

        CertificateInfo row = savedAndBackHome();
        // Call recordings are stored as scene 8 and keep both ends of the call.
        assertEquals(8, row.getCertificate_trans());
        assertEquals("landlord call", row.getCertificate_name());
        assertEquals(MY_NUMBER, row.getCaller());
        assertEquals(CALLED, row.getCalled());
        // The provider's recording of the call is served for the evidence upload to fetch.
        JsonObject query = MainActivityTest.post(server, "api/v2/app/operator/query_call",
                "{\"mapping_id\":\"" + row.getMappingId() + "\"}", user.getApi_token()).getAsJsonObject("data");
        // Result "0" with a URL means the server found the mapping; the fetched file must start
        // with RIFF, the WAV container header.
        assertEquals("0", query.get("result").getAsString());
        try (InputStream in = new URL(query.get("url").getAsString()).openStream()) {
            assertEquals("RIFF", new String(in.readNBytes(4)));
        }
    }

    @Test
    public void anUnknownBindingIsQueriedFiveMoreTimesTwoSecondsApartThenReportedFailed() throws Exception {
        TelephoneRecordingSureActivity sure = callScreenWithMyNumberBound();
        // A binding whose mapping id the server does not know, so every query for it comes back
        // unresolved.
        CallBindResponse unknown = new CallBindResponse();
        unknown.setMappingId("0123456789ab");
        // Reflection writes the presenter's private bindResponse, so renaming that field breaks
        // this test at run time rather than compile time.
        Field bindResponse = sure.presenter.getClass().getDeclaredField("bindResponse");
        bindResponse.setAccessible(true);
        bindResponse.set(sure.presenter, unknown);
        String failed = sure.getString(R.string.binding_failed);

        // Starts the polling directly; at least 10000 ms of looper time must pass before the
        // failure toast, five gaps of 2000 ms.
        sure.presenter.queryCall();
        long asked = SystemClock.uptimeMillis();
        // Each pass sleeps 20 ms of real time for network replies and advances the looper 100 ms;
        // 500 passes cap the wait at 50 s of looper time.
        for (int i = 0; i < 500 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        // uptimeMillis follows the paused looper's clock, so this measures the 100 ms steps taken
        // while polling.
        assertTrue(SystemClock.uptimeMillis() - asked >= 10000);
        // A failed binding leaves the record store empty.
        assertTrue(RecordStore.queryAll(CertificateInfo.class).isEmpty());
    }
}
