/*
 * Drives the evidence list screens end to end against a local BackendServer. Each test signs in
 * over the server's HTTP API and seeds records, either in RecordStore as a capture leaves them or
 * through the server's own certification calls. It then opens MainActivity's evidence tab, taps a
 * row button and builds the started screen from its intent. The server also serves as the check:
 * tests read the balance, the record detail and the expense list back over the same API. The main
 * looper is idled in loops with short real sleeps, so network work and delayed retries can finish.
 */
package com.qualevio.evidence.app.ui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.stub.BackendServer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qualevio.common.lib.util.SpUtils;
import com.qualevio.common.lib.util.db.RecordStore;
import com.qualevio.evidence.app.AppTestSupport;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.widget.MyJzvdStd;
import com.qualevio.evidence.app.ServerSupport;
import com.qualevio.evidence.app.c.StoragePaths;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.entity.FileInfo;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.ui.view.fragment.EvidenceManagementFragment;
import com.qualevio.evidence.app.verification.FileHashUtil;
import com.qualevio.evidence.app.verification.TipTextResolver;
import com.qualevio.evidence.app.widget.dialog.ShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

/** Upload and certification, the detail and download, viewing, the remark and the letter: from the evidence list against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EvidenceRecordsTest {
    /**
     * The account that signIn registers and logs in; setBalance and pendingHash look it up by this
     * name.
     */
    static final String USER = "witness02";
    /**
     * The phone that receives the SMS login code and serves as the caller in the phone-call test.
     */
    static final String PHONE = "13800138002";

    private Application app;
    private BackendServer server;
    private UserInfo user;

    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh app, so no records or stored user carry over.
        app = AppTestSupport.freshApp();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = ServerSupport.start(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Binds the download service before any screen starts, so the detail screen's original
        // download can run.
        AppTestSupport.bindDownloadService(app);
        user = signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Signs in the way the app does: it registers the user, requests an SMS code, then logs in
     * with the code the server last sent to PHONE. The login's data object becomes the UserInfo,
     * and its nested data object is parsed separately into the details. Saving it in UserManager
     * makes every screen start signed in.
     */
    private UserInfo signIn() throws Exception {
        server.addUser(USER, PHONE, "secret123");
        // The code request must come first, because the login below reads lastSmsCode for this
        // phone.
        post("api/v2/index/phone_code", "{\"phone\":\"" + PHONE + "\",\"type\":1}", null);
        JsonObject login = post("api/v2/app/user/loginphone", "{\"phone\":\"" + PHONE + "\",\"phone_code\":\""
                + server.lastSmsCode(PHONE) + "\"}", null);
        UserInfo info = new Gson().fromJson(login.get("data"), UserInfo.class);
        // Gson leaves the nested details unset on the outer parse, so they are read from data.data
        // and set explicitly.
        info.setData(new Gson().fromJson(login.getAsJsonObject("data").get("data"), UserInfo.UserDetailsInfo.class));
        UserManager.getInstance().saveUser(info);
        return info;
    }

    private JsonObject post(String path, String json, String token) throws Exception {
        return MainActivityTest.call(server, path, json, token);
    }

    private double balance() throws Exception {
        // Reads the balance from the server, not from the stored user, so the charges the server
        // makes are what gets checked.
        return post("api/v2/app/user/get_user_info", "{}", user.getApi_token()).getAsJsonObject("data").get("balance").getAsDouble();
    }

    private JsonObject detail(String certificateId) throws Exception {
        return post("api/v2/app/record/record_detail", "{\"CertificationID\":\"" + certificateId + "\"}", user.getApi_token());
    }

    /** A capture as the capture screens leave it: its file on disk, hashed, no certificate id yet. */
    private CertificateInfo capture(int trans, String content, boolean hashMatches) throws Exception {
        // The file name carries the trans number, so captures of different kinds get separate
        // files.
        File file = new File(app.getFilesDir(), "capture" + trans + ".jpg");
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFilePath(file.getPath());
        fileInfo.setFileName(file.getName());
        fileInfo.setFileLength(file.length());
        // When hashMatches is false, every character of the real hash is replaced, so the stored
        // hash keeps its length but does not equal the file's hash.
        fileInfo.setFileHash(hashMatches ? FileHashUtil.computeSha256(file.getPath()) : FileHashUtil.computeSha256(file.getPath()).replaceAll(".", "0"));
        fileInfo.setFileType(3);
        fileInfo.setFileUploadOption(1);
        CertificateInfo info = new CertificateInfo();
        info.setUserId(user.getUser_id());
        info.setCertificate_name("photo " + trans);
        info.setCertificate_trans(trans);
        info.setSource(2);
        info.setFilePath(file.getPath());
        info.setFile_hash(fileInfo.getFileHash());
        info.setFileInfo(fileInfo);
        // Saved without a certificate id, so the evidence list shows the row with an upload
        // button.
        RecordStore.save(info);
        return info;
    }

    /** Idles the main looper, letting its clock run, until done. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 500 rounds of 100 ms of looper clock, that is 50 s of app time and about 5
        // s of real sleep, and then asserts.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("not reached in time", done.getAsBoolean());
    }

    private List<CertificateInfo> evidenceTab(MainActivity activity, int expected) throws Exception {
        ((RadioButton) activity.findViewById(R.id.radio_wallet)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EvidenceManagementFragment) {
                // Waits on the same list instance that the fragment fills, until it holds the
                // expected number of rows; the test fails if no such fragment is attached.
                List<CertificateInfo> shown = ((EvidenceManagementFragment) fragment).fetchCertificates();
                ServerSupport.await(() -> shown.size() == expected);
                return shown;
            }
        }
        throw new AssertionError("no evidence tab");
    }

    /** Taps the first row's button of the evidence list and gives the screen it starts. */
    private Intent fromTheList(int button) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        evidenceTab(main, 1);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The list read the account's balance when it opened.
        ServerSupport.await(() -> UserManager.getInstance().getUser().getData().getBalance() != null);
        // Taps the given button on row 0 only; every caller seeds exactly one record, which
        // evidenceTab(main, 1) confirms.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(button).performClick();
        // Returns whatever activity was started next. That is null when none was started, as in
        // the unpaid account test.
        return AppTestSupport.nextStarted(app);
    }

    /** Confirms the upload dialog (tick, submit) and gives the result screen's intent, or null if none came. */
    private Intent uploadAndCertify(EvidenceFileUploadActivity upload) throws Exception {
        // The upload button opens a confirmation dialog; submitting only goes ahead after the
        // sureView box is ticked.
        upload.findViewById(R.id.upload).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        CheckBox sure = confirm.findViewById(R.id.sureView);
        sure.performClick();
        confirm.findViewById(R.id.btn_dialog_submit).performClick();
        return nextScreen(upload);
    }

    /** Idles until the upload screen starts another or finishes: the started intent, or null if none came. */
    private Intent nextScreen(EvidenceFileUploadActivity upload) throws Exception {
        Intent result = null;
        // Stops at the first started intent, once the upload screen is finishing, or after 300
        // rounds, that is 30 s of looper clock.
        for (int i = 0; i < 300 && result == null && !upload.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            // getNextStartedActivity consumes the intent, so the caller receives it only once.
            result = shadowOf(app).getNextStartedActivity();
        }
        return result;
    }

    private EvidenceFileUploadActivity uploadScreen() throws Exception {
        // A balance of 5 is set before the list opens; with no balance, the list shows the
        // recharge dialog and starts no screen.
        server.setBalance(USER, 5);
        Intent next = fromTheList(R.id.btn_item_upload);
        assertEquals(EvidenceFileUploadActivity.class.getName(), next.getComponent().getClassName());
        // Builds the screen from the started intent itself, so the capture it carries reaches the
        // upload screen.
        return Robolectric.buildActivity(EvidenceFileUploadActivity.class, next).setup().get();
    }

    /** The upload screen shows the capture's size: one and a half megabytes read 1.5MB, not a whole megabyte more. */
    @Test
    public void theUploadScreenShowsTheCapturesSize() throws Exception {
        // 1536 × 1024 = 1 572 864 bytes, which is exactly 1.5 × 1 048 576, so the size must read
        // 1.5MB.
        capture(11, "x".repeat(1536 * 1024), true);
        EvidenceFileUploadActivity upload = uploadScreen();
        assertEquals("1.5MB", ((TextView) upload.findViewById(R.id.fileSize)).getText().toString());
    }

    /** Upload and certification, with their rules: the hint in the dialog, the retry while certifying (the first query answers 38), the fee once. */
    @Test
    public void aCaptureIsUploadedCertifiedAndChargedOnce() throws Exception {
        CertificateInfo capture = capture(11, "photo bytes", true);
        EvidenceFileUploadActivity upload = uploadScreen();
        // Waits until the presenter holds a call id, since uploading before it is set would not
        // exercise the normal path.
        ServerSupport.await(() -> !upload.presenter.getCallId().isEmpty());

        Intent result = uploadAndCertify(upload);
        assertEquals(EvidenceFileUploadResultActivity.class.getName(), result.getComponent().getClassName());
        // There is still only one row, so certification updated the capture's own record and added
        // none.
        CertificateInfo local = RecordStore.queryAll(CertificateInfo.class).get(0);
        assertEquals(1, RecordStore.queryAll(CertificateInfo.class).size());
        JsonObject record = detail(local.getCertificate_id()).getAsJsonObject("data");
        // 0 is the server's save_status after a successful certification in this test, while a
        // refused hash leaves it at 1.
        assertEquals(0, record.get("save_status").getAsInt());
        assertEquals(capture.getFile_hash(), record.get("file_hash").getAsString());
        // The fee of 1 is taken once from the starting balance of 5, leaving 4.
        assertEquals(5 - 1.0, balance(), 0.001);

        // Asking again gives the same letter and charges nothing more.
        post("api/v2/api/QueryCertification", "{\"CertificationID\":\"" + local.getCertificate_id() + "\"}", user.getApi_token());
        assertEquals(5 - 1.0, balance(), 0.001);
        // The fee table's photo fee, once in the account's expense list.
        JsonObject charges = post("api/v2/app/user/consume_list", "{\"start\":0,\"length\":10}", user.getApi_token()).getAsJsonObject("data");
        // The expense list counts one charge, so neither the retried queries nor the repeated
        // query added a charge.
        assertEquals(1, charges.get("count").getAsInt());
    }

    /** A record registered on the server whose upload never finished, opened while the network is down: retry asks for credentials again. */
    @Test
    public void aRetryAfterTheCredentialsFailedToComeUploadsAndCertifies() throws Exception {
        CertificateInfo capture = capture(11, "photo bytes", true);
        // Registers the record on the server directly, so it gets a certification id while no file
        // has been uploaded yet.
        capture.setCertificate_id(post("api/v2/app/record/AppDataRecord", "{\"Name\":\"photo 11\",\"Trans\":11,\"FileContent\":"
                + "{\"FileHash\":\"" + capture.getFile_hash() + "\",\"FileName\":\"capture11.jpg\",\"FileLength\":11}}", user.getApi_token())
                .getAsJsonObject("data").get("CertificationID").getAsString());
        // Stores the id on the local row, so the upload screen treats the record as already
        // registered.
        RecordStore.update(capture);
        server.setBalance(USER, 5);
        Intent next = fromTheList(R.id.btn_item_upload);
        // The list has already loaded; from here on the base URL points to a port where nothing
        // listens, so the upload screen's credential request fails.
        SpUtils.putString(app, "API_BASE_URL", "http://127.0.0.1:1/");
        EvidenceFileUploadActivity upload = Robolectric.buildActivity(EvidenceFileUploadActivity.class, next).setup().get();
        // The loading dialog closes once the failed request returns, and only then is the retry
        // button checked.
        ServerSupport.await(() -> !upload.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, upload.findViewById(R.id.retry).getVisibility());

        // Restores the server address before retrying, so the second credential request succeeds.
        SpUtils.putString(app, "API_BASE_URL", server.baseUrl());
        upload.findViewById(R.id.retry).performClick();
        Intent result = nextScreen(upload);
        assertEquals(EvidenceFileUploadResultActivity.class.getName(), result.getComponent().getClassName());
        // After the retry, the server shows the record certified and charges the fee of 1 once.
        assertEquals(0, detail(capture.getCertificate_id()).getAsJsonObject("data").get("save_status").getAsInt());
        assertEquals(5 - 1.0, balance(), 0.001);
    }

    /** The upload screen made again (as on rotation) ends the old one's location updates. */
    @Test
    public void theUploadScreenMadeAgainEndsTheOldOnesLocationUpdates() throws Exception {
        capture(11, "photo bytes", true);
        // Delegates to CaptureActivitiesTest's helper, which recreates the upload screen and
        // checks that one location client remains.
        CaptureActivitiesTest.recreateWithOneLocationClient(app, uploadScreen());
    }

    /** The upload screen shown again once the stored user is gone (signed out) stays open. */
    @Test
    public void theUploadScreenMadeAgainWithNoStoredUserStaysOpen() throws Exception {
        capture(11, "photo bytes", true);
        EvidenceFileUploadActivity upload = uploadScreen();
        // Clearing the stored user before recreate simulates signing out while the screen is still
        // alive.
        UserManager.getInstance().clearUser();
        upload.recreate();
        // The test has no assertion: it passes when recreating and idling throw nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anUnpaidAccountIsStoppedAtTheRechargeDialog() throws Exception {
        capture(11, "photo bytes", true);
        // No balance is set here, so tapping upload starts no screen.
        assertNull(fromTheList(R.id.btn_item_upload));
        Dialog recharge = ShadowDialog.getLatestDialog();
        assertTrue(recharge.isShowing());
        // Presses the dialog's button that carries this label to close the recharge dialog.
        AppTestSupport.press(recharge.getWindow().getDecorView(), app.getString(R.string.evidence_mannage_choose_no_data));
    }

    @Test
    public void aFileThatDoesNotMatchItsHashIsRefused() throws Exception {
        capture(11, "photo bytes", false);
        EvidenceFileUploadActivity upload = uploadScreen();
        // With the wrong hash no result screen is started, the server's save_status stays 1, the
        // balance stays 5, and the toast names the hash.
        assertNull(uploadAndCertify(upload));
        String id = RecordStore.queryAll(CertificateInfo.class).get(0).getCertificate_id();
        assertEquals(1, detail(id).getAsJsonObject("data").get("save_status").getAsInt());
        assertEquals(5, balance(), 0.001);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("hash"));
    }

    /** 36 and 37 while certifying (the server lost the file, or the record): the local record goes back to unsaved. */
    @Test
    public void aLostFileOrRecordResetsTheLocalRecord() throws Exception {
        // Runs twice: first the server drops the whole record (false), then only its file (true).
        for (boolean fileOnly : new boolean[]{false, true}) {
            // Clears the rows left by the previous round, so get(0) is always this round's
            // capture.
            RecordStore.queryAll(CertificateInfo.class).forEach(RecordStore::delete);
            capture(11, "photo bytes", true);
            EvidenceFileUploadActivity upload = uploadScreen();
            upload.findViewById(R.id.upload).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.sureView).performClick();
            confirm.findViewById(R.id.btn_dialog_submit).performClick();
            // Uploaded and sent to certification; the first query's "running" holds the retry for 2 s of the clock.
            ServerSupport.await(() -> RecordStore.queryAll(CertificateInfo.class).get(0).getSave_status() == 1);
            // About 1 s of real time with idling, so the upload screen's pending work advances
            // before the server loses the record.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // Removes the record or just its file on the server while the app is still polling
            // certification.
            server.dropRecord(RecordStore.queryAll(CertificateInfo.class).get(0).getCertificate_id(), fileOnly);
            await(() -> RecordStore.queryAll(CertificateInfo.class).get(0).getSave_status() == 0);
            // The file's own save status resets along with the record's.
            assertEquals(0, RecordStore.queryAll(CertificateInfo.class).get(0).getFileInfo().getSaveStataus());
            if (fileOnly) {
                // When only the file is lost, the upload screen stays open and offers a retry.
                assertEquals(View.VISIBLE, upload.findViewById(R.id.retry).getVisibility());
            } else {
                Intent result = AppTestSupport.nextStarted(app);
                // When the record is lost, a result screen starts and receives code 37.
                assertEquals(37, result.getIntExtra("code", 0));
            }
        }
    }

    /** Upload and certification for a call as the phone-call channel leaves it (mapping id, no file): the provider's recording is fetched, hashed, registered, then uploaded. */
    @Test
    public void aCallsRecordingIsDownloadedHashedRegisteredThenUploadedAndCertified() throws Exception {
        String called = "13700000003";
        // Binds and then unbinds a call on the server, which yields the mapping id that a finished
        // call leaves behind.
        String mappingId = post("api/v2/app/operator/bind_call", "{\"caller\":\"" + PHONE + "\",\"called\":\"" + called + "\"}",
                user.getApi_token()).getAsJsonObject("data").get("mappingId").getAsString();
        post("api/v2/app/operator/unbind_call", "{\"mapping_id\":\"" + mappingId + "\"}", user.getApi_token());
        CertificateInfo call = new CertificateInfo();
        call.setUserId(user.getUser_id());
        call.setCertificate_name("landlord call");
        call.setMappingId(mappingId);
        call.setCaller(PHONE);
        call.setCalled(called);
        // Trans 8 and no file path make the upload screen fetch the recording first.
        call.setCertificate_trans(8);
        RecordStore.save(call);

        EvidenceFileUploadActivity upload = uploadScreen();
        // Tapping view_result starts the download; the loop below waits until the screen holds a
        // file path.
        upload.findViewById(R.id.view_result).performClick();
        await(() -> upload.getCertificateInfo().getFilePath() != null);
        File recording = new File(upload.getCertificateInfo().getFilePath());
        String tip = TipTextResolver.getTipText(app, 8);
        // The name is the tip text for trans 8 followed by 14 digits and .mp3.
        assertTrue(recording.getName(), recording.getName().matches(Pattern.quote(tip) + "\\d{14}\\.mp3"));
        assertEquals(new File(StoragePaths.phoneRecordingDir, recording.getName()), recording);
        String hash = FileHashUtil.computeSha256(recording.getPath());
        // The server already holds this hash as pending for the account, so the recording was
        // registered before it was uploaded.
        assertEquals(hash, server.pendingHash(USER, 8));

        Intent result = uploadAndCertify(upload);
        assertEquals(EvidenceFileUploadResultActivity.class.getName(), result.getComponent().getClassName());
        List<CertificateInfo> rows = RecordStore.queryAll(CertificateInfo.class);
        assertEquals(1, rows.size());
        // The uploaded row points at the downloaded recording and keeps its hash, both locally and
        // on the server.
        assertEquals(recording.getPath(), rows.get(0).getFileInfo().getFilePath());
        assertEquals(hash, rows.get(0).getFile_hash());
        JsonObject record = detail(rows.get(0).getCertificate_id()).getAsJsonObject("data");
        assertEquals(0, record.get("save_status").getAsInt());
        assertEquals(hash, record.get("file_hash").getAsString());
    }

    /** A record certified through the server's own steps, as the upload screen leaves it. */
    private String certified(String content) throws Exception {
        server.setBalance(USER, 5);
        String token = user.getApi_token();
        File original = new File(app.getFilesDir(), "original.jpg");
        Files.write(original.toPath(), content.getBytes(StandardCharsets.UTF_8));
        String hash = FileHashUtil.computeSha256(original.getPath());
        JsonObject made = post("api/v2/app/record/AppDataRecord", "{\"Name\":\"letter test\",\"Trans\":11,\"FileContent\":"
                + "{\"FileHash\":\"" + hash + "\",\"FileName\":\"original.jpg\",\"FileLength\":" + content.length() + "}}", token);
        String id = made.getAsJsonObject("data").get("CertificationID").getAsString();
        JsonObject sts = post("api/v2/api/RequestUpload", "{\"CertificationID\":\"" + id + "\"}", token).getAsJsonObject("data");
        HttpURLConnection put = (HttpURLConnection) new URL(sts.get("EndPoint").getAsString() + "/" + sts.get("Path").getAsString()
                + "original.jpg").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.setRequestProperty("x-oss-security-token", sts.get("Token").getAsString());
        try (OutputStream out = put.getOutputStream()) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, put.getResponseCode());
        // Two queries are needed because the first only reports that certification is running.
        for (String step : new String[]{"RequestCertification", "QueryCertification", "QueryCertification"}) {
            post("api/v2/api/" + step, "{\"CertificationID\":\"" + id + "\"}", token);
        }
        return id;
    }

    private EvidenceManagementDetailsActivity detailScreen() throws Exception {
        Intent next = fromTheList(R.id.ll_evidence_item);
        assertEquals(EvidenceManagementDetailsActivity.class.getName(), next.getComponent().getClassName());
        EvidenceManagementDetailsActivity details = Robolectric.buildActivity(EvidenceManagementDetailsActivity.class, next).setup().get();
        TextView trx = details.findViewById(R.id.trx_id);
        // The detail screen has loaded once its transaction id field holds 64 characters.
        ServerSupport.await(() -> trx.getText().length() == 64);
        return details;
    }

    /** The detail of a certified record, its original downloaded, shown by the look screen, its local copy deleted. */
    @Test
    public void theDetailDownloadsTheOriginalShowsItAndDeletesTheLocalCopy() throws Exception {
        String id = certified("original photo");
        EvidenceManagementDetailsActivity details = detailScreen();
        TextView file = details.findViewById(R.id.file_button);
        assertEquals(app.getString(R.string.button_file_download), file.getText().toString());

        file.performClick();
        // The button's label changes from download to view once the original has been written.
        await(() -> app.getString(R.string.button_file_view).contentEquals(file.getText()));
        File original = new File(StoragePaths.photographDir, "original.jpg");
        assertEquals("original photo", new String(Files.readAllBytes(original.toPath()), StandardCharsets.UTF_8));
        // Downloading also stored a local row under the record's certification id.
        assertEquals(id, RecordStore.query(CertificateInfo.class, "certificate_id", new String[]{id}).get(0).getCertificate_id());

        file.performClick();
        Intent look = AppTestSupport.nextStarted(app);
        assertEquals(EvidenceManagementLookActivity.class.getName(), look.getComponent().getClassName());
        EvidenceManagementLookActivity screen = Robolectric.buildActivity(EvidenceManagementLookActivity.class, look).setup().get();
        ImageView image = screen.findViewById(R.id.imgv);
        assertEquals(View.VISIBLE, image.getVisibility());
        // A photo record shows the image view and hides the video player.
        assertEquals(View.GONE, screen.findViewById(R.id.videoPlayer).getVisibility());

        details.findViewById(R.id.tv_rightButton).performClick();
        // The right title button asks for confirmation; after confirming, the local original is
        // gone and the button offers download again.
        AppTestSupport.press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.global_confirm));
        assertTrue(!original.exists());
        assertEquals(app.getString(R.string.button_file_download), file.getText().toString());
    }

    /** The detail after the letter was opened: the letter screen stored the record; its original downloaded later is offered for viewing, also on coming back. */
    @Test
    public void anOriginalDownloadedAfterTheLetterWasOpenedIsOfferedForViewing() throws Exception {
        String id = certified("original photo");
        // Opening the letter screen stores the record locally, so the later download updates an
        // existing row.
        Robolectric.buildActivity(EvidenceSafekeepingLetterActivity.class, fromTheList(R.id.btn_item_safekeep)).setup();
        await(() -> RecordStore.query(CertificateInfo.class, "certificate_id", new String[]{id}).size() == 1);

        TextView file = detailScreen().findViewById(R.id.file_button);
        file.performClick();
        await(() -> app.getString(R.string.button_file_view).contentEquals(file.getText()));
        // A second detail screen opened for the same record must show view, which shows that the
        // download state persisted.
        TextView again = detailScreen().findViewById(R.id.file_button);
        assertEquals(app.getString(R.string.button_file_view), again.getText().toString());
    }

    /** Viewing a screen recording: the look screen plays the capture and its player opens it full screen. */
    @Test
    public void aScreenRecordingPlaysAndOpensFullScreen() throws Exception {
        CertificateInfo capture = capture(9, "screen recording", true);
        Bundle extras = new Bundle();
        // The look screen reads the record from the serializable "data" extra.
        extras.putSerializable("data", capture);
        EvidenceManagementLookActivity look = Robolectric.buildActivity(EvidenceManagementLookActivity.class,
                new Intent(app, EvidenceManagementLookActivity.class).putExtras(extras)).setup().get();
        // A screen recording (trans 9) shows the video player and hides the image view.
        assertEquals(View.VISIBLE, look.findViewById(R.id.videoPlayer).getVisibility());
        assertEquals(View.GONE, look.findViewById(R.id.imgv).getVisibility());

        look.findViewById(R.id.player).performClick();
        Intent full = AppTestSupport.nextStarted(app);
        assertEquals(ViewLookActivity.class.getName(), full.getComponent().getClassName());
        ViewLookActivity player = Robolectric.buildActivity(ViewLookActivity.class, full).setup().get();
        MyJzvdStd video = player.findViewById(R.id.my_jz_video);
        // The full-screen player plays the capture's own file path.
        assertEquals(capture.getFilePath(), video.jzDataSource.getCurrentUrl().toString());
    }

    /** The remark is stored on the server and the screen closes. */
    @Test
    public void aRemarkIsSavedOnTheRecord() throws Exception {
        String id = certified("original photo");
        EvidenceManagementDetailsActivity details = detailScreen();
        details.findViewById(R.id.remark_layout).performClick();
        Intent next = AppTestSupport.nextStarted(app);
        assertEquals(EvidenceRemarkActivity.class.getName(), next.getComponent().getClassName());
        EvidenceRemarkActivity remark = Robolectric.buildActivity(EvidenceRemarkActivity.class, next).setup().get();
        ((EditText) remark.findViewById(R.id.note)).setText("signed in front of two witnesses");
        // The note has 32 characters, and the counter shows them against a limit of 200.
        assertEquals("32/200", ((TextView) remark.findViewById(R.id.remark_count)).getText().toString());
        remark.findViewById(R.id.tv_rightButton).performClick();
        // The screen closes once the server accepts the remark, and the detail then returns the
        // same text.
        ServerSupport.await(remark::isFinishing);
        assertEquals("signed in front of two witnesses", detail(id).getAsJsonObject("data").get("remark").getAsString());
    }

    /** The letter is shown, saved as <name>_保管函.png and opened, and offered to the share targets. */
    @Test
    public void theLetterIsShownSavedOpenedAndShared() throws Exception {
        certified("original photo");
        Intent next = fromTheList(R.id.btn_item_safekeep);
        assertEquals(EvidenceSafekeepingLetterActivity.class.getName(), next.getComponent().getClassName());
        EvidenceSafekeepingLetterActivity letter = Robolectric.buildActivity(EvidenceSafekeepingLetterActivity.class, next).setup().get();
        ImageView image = letter.findViewById(R.id.imgview);
        // The letter image is loaded asynchronously; saving is tapped only after it appears.
        await(() -> image.getDrawable() != null);

        letter.findViewById(R.id.save).performClick();
        File saved = new File(StoragePaths.safekeepingDir, "letter test_保管函.png");
        // Waits for a non-empty file and for a showing dialog that is not the progress dialog,
        // which is the dialog offering to open the saved file.
        await(() -> saved.length() > 0 && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof com.qualevio.evidence.app.widget.dialog.ProgressDialog));
        // 0x89 is the first byte of the PNG signature, so the saved letter is a PNG image.
        assertEquals((byte) 0x89, Files.readAllBytes(saved.toPath())[0]);
        AppTestSupport.press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.common_open_file));
        Intent open = AppTestSupport.nextStarted(app);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The file is opened through a content URI, not a file path.
        assertEquals("content", open.getData().getScheme());

        letter.findViewById(R.id.tv_rightButton).performClick();
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        RecyclerView targets = share.findViewById(R.id.share_list_view);
        shadowOf(Looper.getMainLooper()).idle();
        // The share dialog lists four targets.
        assertEquals(4, targets.getAdapter().getItemCount());
        tapTarget(targets, "QQ好友");
        shadowOf(Looper.getMainLooper()).idle();
        // The first target reports an error toast because its app is not installed.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("onError:QQ is not installed"));
        tapTarget(targets, "微信好友");
        // The second target shows the common library's deny error string.
        assertEquals(app.getString(com.qualevio.common.lib.R.string.weixin_errcode_deny), ShadowToast.getTextOfLatestToast());
    }

    private static void tapTarget(RecyclerView targets, String label) {
        // Searches only the rows currently laid out as children; a target scrolled out of view
        // would not be found.
        for (int k = 0; k < targets.getChildCount(); k++) {
            View row = targets.getChildAt(k);
            if (label.contentEquals(((TextView) row.findViewById(R.id.tv_share_label)).getText())) {
                row.performClick();
                return;
            }
        }
        // Fails the test when no row carries the requested label.
        throw new AssertionError("no share target " + label);
    }
}
