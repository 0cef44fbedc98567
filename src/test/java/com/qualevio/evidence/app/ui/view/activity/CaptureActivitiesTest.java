/*
 * Walks the capture channels from the home screen with a signed-in account. It takes photos and
 * video through the camera screens, picks files, and runs the operator face check. It then checks
 * each capture's single RecordStore row against its file on disk and the hash the server holds
 * pending. returnResult hands a started screen's result back to its caller by hand, because
 * Robolectric does not deliver results itself. Other tests recreate every channel screen and count
 * location listeners, resume screens after the user is cleared, and pause the video camera. The
 * last tests post straight to the server's endpoints to see which hash and face-check requests it
 * refuses.
 */
package com.qualevio.evidence.app.ui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.JsonObject;
import com.qualevio.common.lib.util.db.RecordStore;
import com.qualevio.evidence.app.AppTestSupport;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.ServerSupport;
import com.qualevio.evidence.app.c.StoragePaths;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.net.response.CloudAuthResponse;
import com.qualevio.evidence.app.verification.FileHashUtil;
import com.qualevio.evidence.app.widget.dialog.InputDialog;
import com.wonderkiln.camerakit.CameraView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The operator face check, photos, video and files: from the home channels with a verified account. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivitiesTest extends CaptureScreens {
    /**
     * The id whose face check the server passes; a different id is refused with code 1 further
     * down.
     */
    private static final String OPERATOR_ID = "11010519491231002X";

    /** Hands the screen the result of the screen it started for a result. */
    private static void returnResult(Activity caller, Activity started) {
        // Pairs the intent the caller started for a result with the result code and data that the
        // started screen set when it finished.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    /** The one local row a capture left, checked against its file, and the pending hash the server kept. */
    private CertificateInfo assertSaved(int trans, long fileType, String name) {
        List<CertificateInfo> rows = RecordStore.queryAll(CertificateInfo.class);
        // Exactly one row is allowed, so each test that calls this may have saved only one
        // capture.
        assertEquals(1, rows.size());
        CertificateInfo row = rows.get(0);
        File file = new File(row.getFilePath());
        assertTrue(file.length() > 0);
        // The hash is recomputed from the bytes on disk, so the row must match the file as
        // actually stored.
        assertEquals(FileHashUtil.computeSha256(file.getPath()), row.getFile_hash());
        assertEquals(row.getFile_hash(), row.getFileInfo().getFileHash());
        assertEquals(file.length(), row.getFileInfo().getFileLength());
        assertEquals(fileType, row.getFileInfo().getFileType());
        assertEquals(trans, row.getCertificate_trans());
        assertEquals(name, row.getCertificate_name());
        assertEquals(user.getUser_id(), row.getUserId());
        // The server's pending hash for this user and trans must be the row's own hash.
        assertEquals(row.getFile_hash(), server.pendingHash(USER, trans));
        return row;
    }

    /** Photograph in the sure screen's sheet, then the shutter: the camera screen writes the photo and returns. */
    private CameraKitActivity shoot() throws Exception {
        CameraKitActivity camera = follow(CameraKitActivity.class);
        camera.findViewById(R.id.shutter).performClick();
        // The camera screen finishes once the photo is written.
        ServerSupport.await(camera::isFinishing);
        // The test expects the camera to finish with result code 291.
        assertEquals(291, shadowOf(camera).getResultCode());
        return camera;
    }

    /** The photo channel straight to the camera, one shot, and the result screen showing it. */
    private MobilePhonesResultActivity photographed() throws Exception {
        // With this scene at 0, the main screen's selected mode becomes 0 and the sure screen
        // hides its operator panel. The face-check test leaves the scene unset and passes through
        // OperatorInfoActivity instead.
        server.setAppScene(USER, "phone_graph", 0);
        MobilePhonesMainActivity mainScreen = fromHome(R.id.record_channel_view, MobilePhonesMainActivity.class);
        ServerSupport.await(() -> mainScreen.presenter.getSelectedMode() == 0);
        mainScreen.findViewById(R.id.mobile_phones_next).performClick();
        MobilePhonesSureActivity sure = follow(MobilePhonesSureActivity.class);
        assertEquals(View.GONE, sure.findViewById(R.id.mobile_phones_sure_ll).getVisibility());

        sure.findViewById(R.id.mobile_phones_sure_take_images).performClick();
        // Picks the photograph entry of the sheet that the take-images button opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_pop_account_photograph).performClick();
        returnResult(sure, shoot());
        return follow(MobilePhonesResultActivity.class);
    }

    @Test
    public void photosGoStraightToTheCameraWhenTheSceneSaysSoAndEachIsNamedHashedAndSaved() throws Exception {
        MobilePhonesResultActivity result = photographed();
        String photo = result.getIntent().getStringExtra("path");
        // The result screen receives the photo's path, which lies under the photograph folder and
        // ends in .jpg.
        assertTrue(photo.startsWith(StoragePaths.photographDir) && photo.endsWith(".jpg"));
        result.findViewById(R.id.mobile_phones_result_upload).performClick();
        nameIt("front door");
        // Saved: the screen opens the camera for the next photo.
        follow(CameraKitActivity.class);
        CertificateInfo row = assertSaved(11, 3L, "front door");
        assertEquals(new File(photo), new File(row.getFilePath()));
        // The row has only a pending hash, with no certificate id yet.
        assertNull(row.getCertificate_id());
    }

    @Test
    public void aRetakeLeftWithoutAShotKeepsThePhotoOnScreenAsTheOneSaved() throws Exception {
        MobilePhonesResultActivity result = photographed();
        // The retake comes a second later, so its file gets a name of its own.
        Thread.sleep(1000);
        result.findViewById(R.id.mobile_phones_result_save_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_pop_account_photograph).performClick();
        CameraKitActivity retake = follow(CameraKitActivity.class);
        // Leaving the retake with back returns no new photo. The result screen keeps its first
        // path, and that file is the one saved.
        retake.onBackPressed();
        returnResult(result, retake);

        result.findViewById(R.id.mobile_phones_result_upload).performClick();
        nameIt("front door");
        follow(CameraKitActivity.class);
        assertEquals(new File(result.getIntent().getStringExtra("path")), new File(assertSaved(11, 3L, "front door").getFilePath()));
    }

    @Test
    public void theOperatorsFaceCheckComesFirstWhenTheSceneAsksAndTheOperatorIsListedAfterwards() throws Exception {
        MobilePhonesMainActivity mainScreen = fromHome(R.id.record_channel_view, MobilePhonesMainActivity.class);
        // The hidden loading dialog means the scene has been read, so the next click leads to the
        // operator check.
        ServerSupport.await(() -> !mainScreen.loadingDialog.isShowing());
        mainScreen.findViewById(R.id.mobile_phones_next).performClick();
        OperatorInfoActivity operator = follow(OperatorInfoActivity.class);
        ((EditText) operator.findViewById(R.id.operator_name_input)).setText("Li Lei");
        ((EditText) operator.findViewById(R.id.operator_id_input)).setText(OPERATOR_ID);
        operator.findViewById(R.id.operator_next).performClick();

        MobilePhonesSureActivity sure = follow(MobilePhonesSureActivity.class);
        assertEquals(View.VISIBLE, sure.findViewById(R.id.mobile_phones_sure_ll).getVisibility());
        assertEquals("Li Lei", ((TextView) sure.findViewById(R.id.operator_name)).getText().toString());
        assertEquals(OPERATOR_ID, ((TextView) sure.findViewById(R.id.operator_id)).getText().toString());
        // The passed check travels to the sure screen as a serialized CloudAuthResponse extra.
        CloudAuthResponse auth = (CloudAuthResponse) sure.getIntent().getSerializableExtra(OperatorInfoActivity.authInfoKey);
        assertEquals(1, auth.getOperator_id());

        // The hash of a capture made for this operator carries the passed check.
        sure.findViewById(R.id.mobile_phones_sure_take_images).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_pop_account_photograph).performClick();
        returnResult(sure, shoot());
        follow(MobilePhonesResultActivity.class).findViewById(R.id.mobile_phones_result_upload).performClick();
        nameIt("signed contract");
        follow(CameraKitActivity.class);
        // The saved row carries the operator id from that check.
        assertEquals(1, assertSaved(11, 3L, "signed contract").getOperator_id());

        // The next check offers the operator verified before; a tap fills both fields.
        Intent again = new Intent(app, OperatorInfoActivity.class).putExtra(OperatorInfoActivity.typeKey, 11);
        // Built fresh with type 11, the trans of the photo channel, so that it lists the operator
        // checked above.
        OperatorInfoActivity next = Robolectric.buildActivity(OperatorInfoActivity.class, again).setup().get();
        RecyclerView list = next.findViewById(R.id.operator_result_list);
        ServerSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Forced visible, measured and laid out at 480 by 800 so that getChildAt(0) returns a row
        // to click.
        list.setVisibility(View.VISIBLE);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        assertEquals("Li Lei", ((EditText) next.findViewById(R.id.operator_name_input)).getText().toString());
        assertEquals(OPERATOR_ID, ((EditText) next.findViewById(R.id.operator_id_input)).getText().toString());
    }

    /** Makes this screen again, as a rotation does: the location updates it asked for end with the old one. */
    static void recreateWithOneLocationClient(Application app, Activity screen) {
        ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // Listeners are counted before the recreate. An equal count after it means the old
        // instance removed its own when the new one registered.
        int open = location.getLocationUpdateListeners().size();
        screen.recreate();
        // Idling runs the new instance's posted work before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(open, location.getLocationUpdateListeners().size());
    }

    /** Each home channel's screen, made again, keeps a single location client. */
    @Test
    public void eachChannelScreenMadeAgainEndsTheOldOnesLocationUpdates() throws Exception {
        // Repeated for all six home channels.
        recreateWithOneLocationClient(app, fromHome(R.id.record_channel_view, MobilePhonesMainActivity.class));
        recreateWithOneLocationClient(app, fromHome(R.id.video_channel_view, VideoRecordingMainActivity.class));
        recreateWithOneLocationClient(app, fromHome(R.id.camera_channel_view, DataStorageMainActivity.class));
        recreateWithOneLocationClient(app, fromHome(R.id.record_phones_channel_view, TelephoneRecordingMainActivity.class));
        recreateWithOneLocationClient(app, fromHome(R.id.screen_record_channel_view, ScreenRecordMainActivity.class));
        recreateWithOneLocationClient(app, fromHome(R.id.live_record_channel_view, LiveRecordingMainActivity.class));
    }

    /** The call channel's and the operator's screens, shown again once the stored user is gone (signed out), stay open. */
    @Test
    public void channelScreensShownAgainWithNoStoredUserStayOpen() throws Exception {
        ActivityController<TelephoneRecordingMainActivity> call = Robolectric.buildActivity(TelephoneRecordingMainActivity.class).setup();
        Intent intent = new Intent(app, OperatorInfoActivity.class).putExtra(OperatorInfoActivity.typeKey, 11);
        ActivityController<OperatorInfoActivity> operator = Robolectric.buildActivity(OperatorInfoActivity.class, intent).setup();
        // The user is cleared while both screens exist. Pause and resume then re-run their resume
        // checks, and neither screen finishes.
        UserManager.getInstance().clearUser();
        call.pause().resume();
        operator.pause().resume();
        assertFalse(call.get().isFinishing() || operator.get().isFinishing());
    }

    /** The video channel's sure screen, its camera started. */
    private VideoRecordingSureActivity videoCameraStarted() throws Exception {
        server.setAppScene(USER, "phone_video", 0);
        VideoRecordingMainActivity mainScreen = fromHome(R.id.video_channel_view, VideoRecordingMainActivity.class);
        // With this scene at 0, the main screen's mode becomes 0 and the start button leads
        // straight to the sure screen.
        ServerSupport.await(() -> mainScreen.presenter.getMode() == 0);
        mainScreen.findViewById(R.id.button_start_auth).performClick();
        VideoRecordingSureActivity sure = follow(VideoRecordingSureActivity.class);
        sure.findViewById(R.id.actionBtnView).performClick();
        return sure;
    }

    @Test
    public void videoIsRecordedWarnedAtOneHourPlayedBackNamedHashedAndSaved() throws Exception {
        VideoRecordingSureActivity sure = videoCameraStarted();

        CameraKitVideoActivity camera = follow(CameraKitVideoActivity.class);
        // The camera screen is told where to write, in the TAG_FILE extra, under the video folder
        // as .mp4.
        String video = camera.getIntent().getStringExtra("TAG_FILE");
        assertTrue(video.startsWith(StoragePaths.videoRecordingDir) && video.endsWith(".mp4"));
        camera.findViewById(R.id.video_shutter).performClick();
        // An hour of timer ticks: the warning shows once.
        for (int s = 0; s <= 3600; s++) {
            // 3601 ticks, counting 0 through 3600, carry the timer one tick past an hour, so the
            // label starts with 01:00: and the warning dialog appears.
            camera.timerHandler.sendEmptyMessage(1);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) camera.findViewById(R.id.video_current_length)).getText().toString().startsWith("01:00:"));
        // labelled searches the dialog's view tree for the warning text; a non-null result means
        // it is shown.
        assertTrue(AppTestSupport.labelled(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                camera.getString(R.string.video_limit_dialog_content)) != null);
        camera.findViewById(R.id.video_shutter).performClick();
        ServerSupport.await(camera::isFinishing);
        // Stopping returns the same path as the result's data.
        assertEquals(video, shadowOf(camera).getResultIntent().getData().getPath());
        returnResult(sure, camera);

        VideoRecordingResultActivity result = follow(VideoRecordingResultActivity.class);
        assertTrue(new File(video).length() > 0);
        result.findViewById(R.id.button_action).performClick();
        nameIt("street");
        // Saved: the screen opens the camera to record again.
        follow(CameraKitVideoActivity.class);
        // Saved with trans 12 and file type 0.
        assertEquals(new File(video), new File(assertSaved(12, 0L, "street").getFilePath()));
    }

    @Test
    public void theVideoCameraIsClosedWhileItsScreenIsPausedAndOpenedAgainOnResume() throws Exception {
        videoCameraStarted();
        ActivityController<CameraKitVideoActivity> camera = Robolectric.buildActivity(CameraKitVideoActivity.class,
                new Intent(AppTestSupport.nextStarted(app))).setup();
        CameraView view = camera.get().findViewById(R.id.video_scanner);
        // The stand-in's camera is open from start to stop.
        Field started = CameraView.class.getDeclaredField("started");
        // getDeclaredField throws if CameraView has no such field, and this line lets a private
        // field be read.
        started.setAccessible(true);
        camera.pause();
        assertFalse(started.getBoolean(view));
        camera.resume();
        assertTrue(started.getBoolean(view));
    }

    @Test
    public void pickedFilesOfOneNameAreEachNamedHashedAndSavedInTheirOwnCopyAndTheEvidenceTabOpens() throws Exception {
        server.setAppScene(USER, "phone_file", 0);
        DataStorageMainActivity mainScreen = fromHome(R.id.camera_channel_view, DataStorageMainActivity.class);
        ServerSupport.await(() -> mainScreen.presenter.getState() == 0);
        // Two folders, each holding a contract.txt, check that picks with the same name do not
        // overwrite each other.
        for (String folder : new String[]{"mail", "scans"}) {
            mainScreen.findViewById(R.id.storage_deposit).performClick();
            DataStorageSureActivity sure = follow(DataStorageSureActivity.class);
            sure.findViewById(R.id.chooseFile).performClick();
            Intent picker = shadowOf(sure).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
            // The chooser is both the started-for-result intent and the app's next started
            // activity.
            assertEquals(picker, shadowOf(app).getNextStartedActivity());

            File contract = new File(app.getCacheDir(), folder + "/contract.txt");
            contract.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(contract)) {
                // Each copy's text names its folder, which is also the name given to it, so each
                // row can be matched to its content.
                out.write(("the terms from " + folder).getBytes(StandardCharsets.UTF_8));
            }
            // A content URI through the app's FileProvider, the form a picker returns.
            Uri picked = FileProvider.getUriForFile(app, "com.qualevio.evidence.app.fileprovider", contract);
            shadowOf(sure).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
            assertEquals("contract.txt", ((TextView) sure.findViewById(R.id.fileName)).getText().toString());
            sure.findViewById(R.id.submitButton).performClick();
            nameIt(folder);

            Intent main = AppTestSupport.nextStarted(app);
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            // After naming, the app goes to the main screen with CHECK_PAGE_TAG 1, the evidence
            // tab.
            assertEquals(1, main.getIntExtra("CHECK_PAGE_TAG", 0));
        }
        List<CertificateInfo> rows = RecordStore.queryAll(CertificateInfo.class);
        assertEquals(2, rows.size());
        for (CertificateInfo row : rows) {
            File copy = new File(row.getFilePath());
            // Each row's copy still holds its own folder's text, so the second pick did not
            // replace the first.
            assertEquals("the terms from " + row.getCertificate_name(), new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
            assertEquals(FileHashUtil.computeSha256(copy.getPath()), row.getFile_hash());
            assertEquals(13, row.getCertificate_trans());
            // Files are saved with trans 13 and file type 4.
            assertEquals(4L, row.getFileInfo().getFileType());
        }
    }

    @Test
    public void aPickThatCannotBeReadLeavesTheChooseButtonForAnotherPick() throws Exception {
        server.setAppScene(USER, "phone_file", 0);
        DataStorageMainActivity mainScreen = fromHome(R.id.camera_channel_view, DataStorageMainActivity.class);
        ServerSupport.await(() -> mainScreen.presenter.getState() == 0);
        mainScreen.findViewById(R.id.storage_deposit).performClick();
        DataStorageSureActivity sure = follow(DataStorageSureActivity.class);
        View choose = sure.findViewById(R.id.chooseFile);
        choose.performClick();
        Intent picker = shadowOf(sure).getNextStartedActivityForResult().intent;
        // This file is never created, so the URI points at nothing readable.
        File gone = new File(app.getCacheDir(), "contract.txt");
        Uri picked = FileProvider.getUriForFile(app, "com.qualevio.evidence.app.fileprovider", gone);
        shadowOf(sure).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));

        // The failed read keeps the choose button shown and the file panel hidden.
        assertEquals(View.VISIBLE, choose.getVisibility());
        assertEquals(View.GONE, sure.findViewById(R.id.filePanel).getVisibility());
    }

    @Test
    public void theHashIsTheFilesLowerCaseSha256AndEmptyForAFileThatCannotBeRead() throws Exception {
        File abc = new File(app.getCacheDir(), "abc.txt");
        try (FileOutputStream out = new FileOutputStream(abc)) {
            out.write("abc".getBytes(StandardCharsets.US_ASCII));
        }
        // The expected value is the standard SHA-256 of the three ASCII bytes abc, as 64 lowercase
        // hex characters.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", FileHashUtil.computeSha256(abc.getPath()));
        // A path with no file yields the empty string instead of an exception.
        assertEquals("", FileHashUtil.computeSha256(new File(app.getCacheDir(), "missing").getPath()));
    }

    @Test
    public void theNameDialogRefusesAnEmptyNameAndStaysOpen() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        InputDialog dialog = new InputDialog(screen, 13);
        String[] named = {null};
        dialog.show();
        dialog.setListener(name -> named[0] = name);
        // A name of spaces only is refused: the dialog stays open, the listener is not called, and
        // the input_dialog_empty toast shows.
        nameIt("   ");
        assertTrue(dialog.isShowing());
        assertNull(named[0]);
        assertEquals(screen.getString(R.string.input_dialog_empty), ShadowToast.getTextOfLatestToast());

        // Surrounding spaces are trimmed, so " receipt " reaches the listener as "receipt" and the
        // dialog closes.
        nameIt(" receipt ");
        assertFalse(dialog.isShowing());
        assertEquals("receipt", named[0]);
    }

    @Test
    public void theServerRefusesABadHashOrTransAndAnOperatorWithoutAPassedCheck() throws Exception {
        String token = user.getApi_token();
        String hash = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad";
        // Each body is refused with code 1: trans 7, an upper-case hash, a 63-character hash that
        // drops the first digit, and a body with no name.
        String[] refused = {
                "{\"trans\":7,\"file_hash\":\"" + hash + "\",\"name\":\"n\",\"file_name\":\"f\"}",
                "{\"trans\":11,\"file_hash\":\"" + hash.toUpperCase() + "\",\"name\":\"n\",\"file_name\":\"f\"}",
                "{\"trans\":11,\"file_hash\":\"" + hash.substring(1) + "\",\"name\":\"n\",\"file_name\":\"f\"}",
                "{\"trans\":11,\"file_hash\":\"" + hash + "\",\"file_name\":\"f\"}",
        };
        for (String body : refused) {
            // The body doubles as the assertion message, so a failure shows which request was
            // accepted.
            assertEquals(body, 1, MainActivityTest.call(server, "api/v2/app/record/record_tmp_hash", body, token).get("code").getAsInt());
        }
        // None of the refused bodies left a pending hash.
        assertNull(server.pendingHash(USER, 11));

        // A face check that was started but never passed does not vouch for a capture.
        assertEquals(1, MainActivityTest.call(server, "api/v2/app/operator/cloud_auth",
                "{\"name\":\"Li Lei\",\"id\":\"110105194912310021\"}", token).get("code").getAsInt());
        // Starting a check for the operator's id returns a request_id and verify_token in data.
        JsonObject auth = MainActivityTest.post(server, "api/v2/app/operator/cloud_auth",
                "{\"name\":\"Li Lei\",\"id\":\"" + OPERATOR_ID + "\"}", token).getAsJsonObject("data");
        String withCheck = "{\"trans\":11,\"file_hash\":\"" + hash + "\",\"name\":\"n\",\"file_name\":\"f\",\"request_id\":\""
                + auth.get("request_id").getAsString() + "\",\"verify_token\":\"" + auth.get("verify_token").getAsString() + "\"}";
        // Passing that unfinished check's request_id and verify_token makes the hash request fail
        // with code 7.
        assertEquals(7, MainActivityTest.call(server, "api/v2/app/record/record_tmp_hash", withCheck, token).get("code").getAsInt());
        // The unpassed check lists no operator and leaves nothing pending.
        assertEquals(0, MainActivityTest.post(server, "api/v2/app/operator/operator_list", "{}", token).getAsJsonArray("data").size());
        assertNull(server.pendingHash(USER, 11));
    }
}
