/*
 * Walks real-name verification through its screens against a BackendServer, signed in through
 * MainActivityTest.signIn in setUp. It covers entry from the Me tab's status row or the home
 * channels' gate, the personal and company forms, the stored-record screens and the photo viewer.
 * Photos are supplied by playing the camera and the album: the test writes a small PNG where the
 * camera was told to, or serves it for a content Uri, then feeds each result back with
 * receiveResult. The server side is checked directly over HTTP, where real_info returns what the
 * forms stored and its photo URLs must serve the same bytes. Other tests store records over HTTP
 * and read them on screen, or submit incomplete forms and check the toast for each missing field.
 */
package com.qualevio.evidence.app.ui.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import backend.stub.BackendServer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qualevio.common.lib.activity.ImageFetchActivity;
import com.qualevio.evidence.app.AppTestSupport;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.ServerSupport;
import com.qualevio.evidence.app.common.base.BaseActivity;
import com.qualevio.evidence.app.entity.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Arrays;

/** Real-name verification from the Me tab and the home channels' gate, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RealNameActivitiesTest {
    /** A small PNG: what the camera and the album hand over. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR42mM4oaEBRwzEcQDRQxGBoNNuZAAAAABJRU5ErkJggg==");

    private Application app;
    private BackendServer server;
    /**
     * The signed-in account; its api token authorises the direct requests below.
     */
    private UserInfo user;

    @Before
    public void setUp() throws Exception {
        app = AppTestSupport.freshApp();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ARouter.openLog();
        server = ServerSupport.start(app);
        // CAMERA is granted as well, for the camera path that takePhoto plays.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        user = MainActivityTest.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // The app's start: the Me tab's real-name row and the home channels' gate

    private MainActivity main() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Unlike MainActivityTest.launch, this does not wait for the banners' data.
        ServerSupport.await(() -> activity.findViewById(R.id.banner_view) != null);
        return activity;
    }

    /** Taps the Me tab's real-name row once the tab shows the server's account (its flag and type). */
    private Intent fromMeTab(int realNameFlag, int type) throws Exception {
        MainActivity activity = main();
        ((RadioButton) activity.findViewById(R.id.radio_me)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The account is fetched after the tab opens, so the test waits until the saved user has
        // the expected flag and type before tapping.
        ServerSupport.await(() -> realNameFlag() == realNameFlag
                && com.qualevio.evidence.app.manager.UserManager.getInstance().getUser().getData().getType() == type);
        // The tab's own request for the account may land after the home screen's: let both arrive.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        activity.findViewById(R.id.authentication_status_layout).performClick();
        return AppTestSupport.nextStarted(app);
    }

    private static long realNameFlag() {
        return com.qualevio.evidence.app.manager.UserManager.getInstance().getUser().getData().getReal_name_flag();
    }

    /** Taps a home channel; when the account is not verified the gate's dialog leads to its real-name screen. */
    private Intent fromHomeGate(MainActivity activity) throws Exception {
        activity.findViewById(R.id.video_channel_view).performClick();
        // Needs an unverified account, because the OK pressed here belongs to the gate's dialog.
        AppTestSupport.press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        return AppTestSupport.nextStarted(app);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails early when nothing, or a different screen, was started. The screen is then built
        // from that intent so its extras reach it.
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // Form helpers: as a user fills the forms

    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static void pickDate(Activity form, int id, int year, int month, int day) {
        form.findViewById(id).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is 0-based, as in DatePicker: 2020, 0, 5 is stored as 2020-1-5, and 2019, 2, 1 as
        // 2019-3-1.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the type chooser from the field and picks the entry that shows this label. */
    private void chooseType(Activity form, int field, int label) throws Exception {
        form.findViewById(field).performClick();
        Intent intent = AppTestSupport.nextStarted(app);
        AuthenticationRealNameTypeChooseActivity chooser = open(AuthenticationRealNameTypeChooseActivity.class, intent);
        clickText(chooser.findViewById(android.R.id.content), app.getString(label));
        // The chooser's result is delivered to the form under the intent the form started, which
        // is how Robolectric matches it to the form's request.
        shadowOf(form).receiveResult(intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    private static void clickText(View root, String text) {
        View hit = findText(root, text);
        assertNotNull("no view shows " + text, hit);
        hit.performClick();
    }

    private static View findText(View v, String text) {
        // Only a clickable TextView with exactly this text counts, so labels without a listener
        // are passed over. The search is depth first and returns the first hit.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                View hit = findText(((ViewGroup) v).getChildAt(k), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The photo dialog's camera choice: the camera helper opens the camera, which writes its picture where it is told. */
    private void takePhoto(BaseActivity form, int slot) throws Exception {
        form.findViewById(slot).performClick();
        // Picks the camera entry of the photo dialog by its label.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.channel_photo));
        Intent fetch = AppTestSupport.nextStarted(app);
        ImageFetchActivity helper = open(ImageFetchActivity.class, fetch);
        // The helper asks the camera for a result, and its EXTRA_OUTPUT says where the picture
        // must go.
        Intent camera = shadowOf(helper).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The FileProvider Uri names a file under external storage ("external" is its root there).
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(app.getPackageName() + ".fileprovider", output.getAuthority());
        // The Uri path is /external/ followed by a path under the external storage directory, and
        // the PNG is written there as a camera would write it.
        Files.write(new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length())).toPath(), PNG);
        // RESULT_OK with no data, the way a camera answers after writing to EXTRA_OUTPUT.
        shadowOf(helper).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(helper.isFinishing());
        // The helper's result goes back to the form under the fetch intent.
        shadowOf(form).receiveResult(fetch, shadowOf(helper).getResultCode(), shadowOf(helper).getResultIntent());
        // Waits until the form's loadingDialog is hidden, so the next step does not overlap the
        // handling of the photo.
        ServerSupport.await(() -> !form.loadingDialog.isShowing());
    }

    /** The photo dialog's album choice: the picker answers with a content Uri. */
    private void pickFromAlbum(BaseActivity form, int slot) throws Exception {
        form.findViewById(slot).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.channel_file));
        // The album picker is started by the form itself, not through ImageFetchActivity as the
        // camera is.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The slot id makes each Uri distinct, so two slots filled from the album get two
        // registrations.
        Uri picked = Uri.parse("content://media/external/images/media/" + slot);
        // Robolectric's content resolver answers this Uri with the PNG bytes.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(PNG));
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        ServerSupport.await(() -> !form.loadingDialog.isShowing());
    }

    private static void submit(Activity form, int button, int toast) {
        form.findViewById(button).performClick();
        // Checked right after the click, so these toasts must come from checks made on the device,
        // without waiting for the server.
        assertEquals(form.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    // The server's side

    private JsonObject realInfo() throws Exception {
        return MainActivityTest.post(server, "api/v2/app/creal/real_info", "{}", user.getApi_token());
    }

    private static byte[] get(String url) throws Exception {
        // Fetches a stored photo URL so its bytes can be compared with PNG.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** An upload as the forms send it (a multipart part named upfile); gives its file_id. */
    private long upload() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "api/v2/index/up_file").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", user.getApi_token());
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=xyz");
        try (OutputStream out = connection.getOutputStream()) {
            // One part, named upfile, delimited by boundary xyz as in the header, carrying the PNG
            // bytes as its file.
            out.write("--xyz\r\nContent-Disposition: form-data; name=\"upfile\"; filename=\"a.png\"\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            out.write(PNG);
            out.write("\r\n--xyz--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            // data.file_id is the value the forms send as id_front_id, id_back_id or
            // license_image_id.
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class)
                    .getAsJsonObject("data").get("file_id").getAsLong();
        }
    }

    private void submitPerson(String name) throws Exception {
        // id_type 0 with an expiry that has an end date. upload runs twice while the string is
        // built, the front photo first and then the back.
        MainActivityTest.post(server, "api/v2/app/creal/real_person", "{\"real_name\":\"" + name + "\",\"id_type\":0,\"id_no\":\"110101199001011234\","
                + "\"id_expire\":\"2020-1-5~2040-1-5\",\"id_front_id\":" + upload() + ",\"id_back_id\":" + upload() + "}", user.getApi_token());
    }

    private static String str(JsonObject record, String key) {
        return record.get(key).getAsString();
    }

    // Verifying, the stored records and the photo viewer

    @Test
    public void meTabOfAnAccountWithoutTypeOffersPersonalAndCompanyVerification() throws Exception {
        // Flag 3 with type -1 is unverified with no account type, so the row opens the choice
        // screen.
        AuthenticationRealNameMainActivity choice = open(AuthenticationRealNameMainActivity.class, fromMeTab(3, -1));
        choice.findViewById(R.id.personal_authentication).performClick();
        assertEquals(AuthenticationRealNamePersonalActivity.class.getName(), AppTestSupport.nextStarted(app).getComponent().getClassName());
        choice.findViewById(R.id.organise_authentication).performClick();
        assertEquals(AuthenticationRealNameCommpayActivity.class.getName(), AppTestSupport.nextStarted(app).getComponent().getClassName());
    }

    /** Personal verification from the home gate; the long-term validity (no end date) and the gate opening once verified. */
    @Test
    public void personalVerificationUploadsBothPhotosAndOpensTheChannels() throws Exception {
        // Type 1 sends the gate to the personal form.
        server.setRealName(MainActivityTest.USER, 3, 1);
        MainActivity home = main();
        ServerSupport.await(() -> com.qualevio.evidence.app.manager.UserManager.getInstance().getUser().getData().getType() == 1);
        AuthenticationRealNamePersonalActivity form = open(AuthenticationRealNamePersonalActivity.class, fromHomeGate(home));
        type(form, R.id.name, "张三");
        type(form, R.id.id_no, "110101199001011234");
        // The label authentication_id_type_tip is stored as id_type 1, as the assert after
        // submitting shows.
        chooseType(form, R.id.id_type, R.string.authentication_id_type_tip);
        assertEquals(app.getString(R.string.authentication_id_type_tip), ((TextView) form.findViewById(R.id.id_type)).getText().toString());
        // Only a start date is picked, so the stored expiry ends in 长期 instead of a date.
        pickDate(form, R.id.id_expire_start, 2020, 0, 5);
        // The front comes from the camera and the back from the album, so both photo paths are
        // covered.
        takePhoto(form, R.id.id_front_view);
        pickFromAlbum(form, R.id.id_back_view);
        form.findViewById(R.id.submit_authentication).performClick();
        ServerSupport.await(form::isFinishing);

        JsonObject record = realInfo().getAsJsonObject("data");
        assertEquals("张三", str(record, "real_name"));
        assertEquals(1, record.get("id_type").getAsLong());
        assertEquals("2020-1-5~长期", str(record, "id_expire"));
        // Each stored URL must serve exactly the PNG the form uploaded.
        assertArrayEquals(PNG, get(str(record, "id_front_url")));
        assertArrayEquals(PNG, get(str(record, "id_back_url")));

        // A new home screen fetches the account, which is now verified.
        home = main();
        ServerSupport.await(() -> realNameFlag() == 1);
        // Drains the queue of started screens, so nextStarted below returns the channel's screen
        // and not one started while the home screen opened.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens started before the channel's
        }
        home.findViewById(R.id.video_channel_view).performClick();
        assertEquals(VideoRecordingMainActivity.class.getName(), AppTestSupport.nextStarted(app).getComponent().getClassName());
    }

    /** Company verification from the Me tab: the licence and ID validities with an end date, the licence type relabelled. */
    @Test
    public void companyVerificationStoresTheLicenceAndTheAgentsRecord() throws Exception {
        server.setRealName(MainActivityTest.USER, 3, 0);
        AuthenticationRealNameCommpayActivity form = open(AuthenticationRealNameCommpayActivity.class, fromMeTab(3, 0));
        type(form, R.id.org_name_edit, "示例科技有限公司");
        type(form, R.id.license_no_edit, "91110000123456789X");
        // This choice shows as organization_code in the field and is stored as license_type 0.
        chooseType(form, R.id.license_type_select, R.string.authentication_id_type_identify_legal_code);
        assertEquals(app.getString(R.string.organization_code), ((TextView) form.findViewById(R.id.license_type_select)).getText().toString());
        // Both ends are picked, so license_expire is start~end with 1-based months.
        pickDate(form, R.id.expired_date_view_start, 2019, 2, 1);
        pickDate(form, R.id.expired_date_view_end, 2039, 2, 1);
        pickFromAlbum(form, R.id.license_image_pick);
        type(form, R.id.full_name_edit, "李四");
        type(form, R.id.phone_view, "13900139000");
        type(form, R.id.id_no_edit, "110101199202021234");
        chooseType(form, R.id.id_type_select, R.string.authentication_id_type_tip_legal);
        pickDate(form, R.id.id_expired_date_view_start, 2021, 5, 1);
        pickDate(form, R.id.id_expired_date_view_end, 2031, 5, 1);
        takePhoto(form, R.id.id_front_image_pick);
        takePhoto(form, R.id.id_back_image_pick);
        form.findViewById(R.id.submit_view).performClick();
        ServerSupport.await(form::isFinishing);

        JsonObject record = realInfo().getAsJsonObject("data");
        assertEquals("示例科技有限公司", str(record, "organization_name"));
        assertEquals(0, record.get("license_type").getAsLong());
        assertEquals("2019-3-1~2039-3-1", str(record, "license_expire"));
        assertEquals("2021-6-1~2031-6-1", str(record, "id_expire"));
        assertEquals("13900139000", str(record, "phone"));
        assertArrayEquals(PNG, get(str(record, "license_image_url")));
        // The account itself changes as well: get_user_info then reports type 0 with flag 1.
        JsonObject details = MainActivityTest.post(server, "api/v2/app/user/get_user_info", "{}", user.getApi_token()).getAsJsonObject("data");
        assertEquals(0, details.get("type").getAsLong());
        assertEquals(1, details.get("real_name_flag").getAsLong());
    }

    /** The stored personal record from the Me tab; a photo opens the viewer, which loads it from the server. */
    @Test
    public void personalRecordShowsFromTheMeTabAndAPhotoOpensInTheViewer() throws Exception {
        // Stored over HTTP rather than through the form. Its id_type 0 shows on screen as
        // authentication_id_type_tip_legal.
        submitPerson("王五");
        // Flag 1 with type 1 is a verified personal account, and its status row opens the record
        // screen.
        AuthenticationUserInfoShowActivity show = open(AuthenticationUserInfoShowActivity.class, fromMeTab(1, 1));
        TextView name = show.findViewById(R.id.info_name);
        ServerSupport.await(() -> "王五".contentEquals(name.getText()));
        assertEquals("2020-1-5~2040-1-5", ((TextView) show.findViewById(R.id.info_id_expire)).getText().toString());
        assertEquals(app.getString(R.string.authentication_id_type_tip_legal), ((TextView) show.findViewById(R.id.info_id_type)).getText().toString());

        show.findViewById(R.id.info_back_view).performClick();
        Intent viewer = AppTestSupport.nextStarted(app);
        // The viewer receives a list of one URL, the stored back photo.
        assertEquals(Arrays.asList(str(realInfo().getAsJsonObject("data"), "id_back_url")), viewer.getStringArrayListExtra("photo_views"));
        PhotoViewActivity photos = open(PhotoViewActivity.class, viewer);
        ImageView photo = photos.findViewById(R.id.photo_view);
        // Polls until the progress bar is hidden, for up to 300 rounds of 20 ms looper time and 10
        // ms real time each.
        for (int i = 0; i < 300 && photos.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // No toast means the load did not fail.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertNotNull(photo.getDrawable());
        assertEquals(View.GONE, photos.findViewById(R.id.progressBar).getVisibility());
    }

    /** The stored company record from the Me tab. */
    @Test
    public void companyRecordShowsFromTheMeTab() throws Exception {
        // A company record with license_type 1 and open-ended validities; three uploads supply its
        // two ID photos and the licence image.
        MainActivityTest.post(server, "api/v2/app/creal/company_person", "{\"real_name\":\"李四\",\"id_type\":1,\"id_no\":\"X1\","
                + "\"id_expire\":\"2021-6-1~长期\",\"id_front_id\":" + upload() + ",\"id_back_id\":" + upload() + ",\"phone\":\"13900139000\","
                + "\"license_type\":1,\"organization_name\":\"示例科技\",\"license_no\":\"L1\",\"license_expire\":\"2019-3-1~长期\","
                + "\"license_image_id\":" + upload() + "}", user.getApi_token());
        AuthenticationCommpayInfoShowActivity show = open(AuthenticationCommpayInfoShowActivity.class, fromMeTab(1, 0));
        TextView org = show.findViewById(R.id.org_name_view);
        ServerSupport.await(() -> "示例科技".contentEquals(org.getText()));
        // license_type 1 shows as common_other.
        assertEquals(app.getString(R.string.common_other), ((TextView) show.findViewById(R.id.account_type_view)).getText().toString());
        assertEquals("2019-3-1~长期", ((TextView) show.findViewById(R.id.expired_date_view)).getText().toString());
        assertEquals("李四", ((TextView) show.findViewById(R.id.full_name_view)).getText().toString());
        show.findViewById(R.id.license_image_view).performClick();
        assertEquals(Arrays.asList(str(realInfo().getAsJsonObject("data"), "license_image_url")),
                AppTestSupport.nextStarted(app).getStringArrayListExtra("photo_views"));
    }

    /** The photo viewer opens at the given index and its indicator follows the pages. */
    @Test
    public void photoViewerOpensAtTheIndexAndCountsThePages() throws Exception {
        Intent intent = new Intent(app, PhotoViewActivity.class).putExtra("index", 1)
                .putStringArrayListExtra("photo_views", new ArrayList<>(Arrays.asList("a", "b", "c")));
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.vp_images);
        TextView indicator = viewer.findViewById(R.id.tvPageIndicator);
        assertEquals(1, pager.getCurrentItem());
        // The indicator is 1-based: index 1 of 3 shows 2/3.
        assertEquals("2/3", indicator.getText().toString());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", indicator.getText().toString());
        // "a", "b" and "c" name no picture: each page shown tells so (and no load outlives the test).
        ServerSupport.await(() -> viewer.getSupportFragmentManager().getFragments().stream()
                .allMatch(page -> page.getView() == null || page.getView().findViewById(R.id.progressBar).getVisibility() == View.GONE));
        assertEquals(viewer.getString(R.string.anli_large_photo_error), ShadowToast.getTextOfLatestToast());
    }

    // Rules the verification rests on

    @Test
    public void personalFormChecksItsFieldsInThePresentersOrder() throws Exception {
        AuthenticationRealNamePersonalActivity form = open(AuthenticationRealNamePersonalActivity.class,
                new Intent(app, AuthenticationRealNamePersonalActivity.class));
        // The form loads any stored record when it opens, so the test waits for that load to end
        // first.
        ServerSupport.await(() -> !form.loadingDialog.isShowing());
        // Each submit shows the toast for the first field still missing, and filling that field
        // moves the check on to the next one.
        submit(form, R.id.submit_authentication, R.string.string_login_user_name);
        type(form, R.id.name, "张三");
        submit(form, R.id.submit_authentication, R.string.string_login_identity_card_number);
        type(form, R.id.id_no, "110101199001011234");
        // The ID type starts as 0 (ID card), so the date is asked next.
        submit(form, R.id.submit_authentication, R.string.string_login_start_date);
        pickDate(form, R.id.id_expire_start, 2020, 0, 5);
        submit(form, R.id.submit_authentication, R.string.string_login_positive);
        takePhoto(form, R.id.id_front_view);
        // The back photo is the last check.
        submit(form, R.id.submit_authentication, R.string.string_login_reverse);
    }

    @Test
    public void companyFormChecksItsFieldsInThePresentersOrder() throws Exception {
        AuthenticationRealNameCommpayActivity form = open(AuthenticationRealNameCommpayActivity.class,
                new Intent(app, AuthenticationRealNameCommpayActivity.class));
        int submit = R.id.submit_view;
        // Same pattern as the personal form, with the licence fields checked before the agent's.
        submit(form, submit, R.string.string_login_organize_name);
        type(form, R.id.org_name_edit, "示例科技");
        submit(form, submit, R.string.string_login_identity_card_number);
        type(form, R.id.license_no_edit, "L1");
        submit(form, submit, R.string.string_login_organize_type);
        chooseType(form, R.id.license_type_select, R.string.authentication_id_type_tip);
        submit(form, submit, R.string.string_login_legal_person);
        pickDate(form, R.id.expired_date_view_start, 2019, 2, 1);
        submit(form, submit, R.string.string_login_upload_scanner);
        pickFromAlbum(form, R.id.license_image_pick);
        submit(form, submit, R.string.string_login_user_name);
        type(form, R.id.full_name_edit, "李四");
        submit(form, submit, R.string.string_login_confirm_phone);
        // A 7-digit phone fails the format check with string_login_invalid_captcha.
        type(form, R.id.phone_view, "1390013");
        submit(form, submit, R.string.string_login_invalid_captcha);
        type(form, R.id.phone_view, "13900139000");
        // The agent's missing ID number gives the same message as the missing licence number did.
        submit(form, submit, R.string.string_login_identity_card_number);
        type(form, R.id.id_no_edit, "X1");
        submit(form, submit, R.string.str_id_card);
        chooseType(form, R.id.id_type_select, R.string.authentication_id_type_tip_legal);
        submit(form, submit, R.string.string_login_start_date);
        pickDate(form, R.id.id_expired_date_view_start, 2021, 5, 1);
        submit(form, submit, R.string.string_login_positive);
        takePhoto(form, R.id.id_front_image_pick);
        submit(form, submit, R.string.string_login_reverse);
    }

    /** A resubmission that changes no photo sends -1, and the server keeps the stored photos. */
    @Test
    public void resubmittingWithoutNewPhotosKeepsTheStoredOnes() throws Exception {
        submitPerson("王五");
        JsonObject before = realInfo().getAsJsonObject("data");
        AuthenticationRealNamePersonalActivity form = open(AuthenticationRealNamePersonalActivity.class,
                new Intent(app, AuthenticationRealNamePersonalActivity.class));
        // The form fills itself from the stored record, including the end date of 2040-1-5.
        EditText name = form.findViewById(R.id.name);
        ServerSupport.await(() -> "王五".contentEquals(name.getText()));
        assertEquals("2040-1-5", ((TextView) form.findViewById(R.id.id_expire_end)).getText().toString());
        // Only the name changes, and no photo slot is touched.
        type(form, R.id.name, "王小五");
        form.findViewById(R.id.submit_authentication).performClick();
        ServerSupport.await(form::isFinishing);

        JsonObject after = realInfo().getAsJsonObject("data");
        assertEquals("王小五", str(after, "real_name"));
        assertEquals("2020-1-5~2040-1-5", str(after, "id_expire"));
        assertEquals(str(before, "id_front_url"), str(after, "id_front_url"));
        assertEquals(str(before, "id_back_url"), str(after, "id_back_url"));
    }
}
