/*
 * Exercises a signed-in user's account, settings and expense screens by driving real activities
 * under Robolectric against the test server. Most tests sign in by password, then open screens
 * directly or follow them by clicking. They type and click, then poll for toasts, finished screens
 * or refreshed text. follow advances the clock a second before each click and checks the class of
 * the next started intent before opening it. sentCode waits for the screen's success toast before
 * reading the code the server recorded, so the code always belongs to the send just made. The
 * tests cover binding a phone and email, renaming, refused codes and taken values, sign-out, the
 * version check, the language switch, and expense paging, retry and date filtering.
 */
package com.qualevio.evidence.app.ui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualevio.common.lib.util.SpUtils;
import com.qualevio.evidence.app.AppTestSupport;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.ServerSupport;
import com.qualevio.evidence.app.entity.ConsumeInfo;
import com.qualevio.evidence.app.manager.UserManager;

import com.qualevio.evidence.app.widget.dialog.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The account, settings and expense screens of a signed-in user against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends SignInScreens {
    /**
     * A number other than PHONE, which the signed-in account already holds, as account security
     * shows.
     */
    private static final String NEW_PHONE = "13900139000";

    /** The main screen after a password sign-in, on its Me tab. */
    private MainActivity openMeTab() throws Exception {
        signInByPassword(openLogin());
        MainActivity main = open(MainActivity.class, AppTestSupport.nextStarted(app));
        ((RadioButton) main.findViewById(R.id.radio_me)).setChecked(true);
        // Switching the tab posts work to the main looper, and idling runs it before the tab is
        // used.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** A click on this view opens that screen (through its route). */
    private <T extends Activity> T follow(Activity from, int id, Class<T> type) throws Exception {
        // Starts from the whole window so the view id can be anywhere on the screen.
        return follow(from.getWindow().getDecorView(), id, type);
    }

    private <T extends Activity> T follow(View from, int id, Class<T> type) throws Exception {
        // Each click comes a full second after the last one on the clock.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        from.findViewById(id).performClick();
        // The click's started intent is checked by class before the screen is built from it. A
        // click that starts nothing or the wrong screen fails here.
        Intent next = AppTestSupport.nextStarted(app);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    private UserCenterActivity userCenter() throws Exception {
        UserCenterActivity center = open(UserCenterActivity.class, null);
        TextView name = center.findViewById(R.id.text_user_name);
        // The user center fills its name only once the account data arrives, so a non-empty name
        // means the screen has loaded.
        ServerSupport.await(() -> name.length() > 0);
        return center;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Polls rather than asserting at once, because server replies produce their toasts
        // asynchronously.
        ServerSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The code that the server sent to this phone or address, once the screen has said it was sent. */
    private String sentCode(String to) throws InterruptedException {
        // The success toast means the send request finished. Only then does lastSmsCode hold this
        // send's code.
        awaitToast(app.getString(R.string.register_activity_toast_getvalid_success));
        // Email addresses are looked up the same way, as the email tests do.
        return server.lastSmsCode(to);
    }

    private BindPhoneActivity bindPhoneScreen(String phone) throws Exception {
        signInByPassword(openLogin());
        BindPhoneActivity screen = open(BindPhoneActivity.class, null);
        // Typing the number and tapping get-captcha starts a send, whose code sentCode later
        // reads.
        type(screen, R.id.phone_no, phone);
        click(screen, R.id.bind_phone_get_captcha);
        return screen;
    }

    @Test
    public void bindPhoneWithTheCodeSentToIt() throws Exception {
        BindPhoneActivity screen = bindPhoneScreen(NEW_PHONE);
        type(screen, R.id.input_captcha, sentCode(NEW_PHONE));
        click(screen, R.id.bind_phone_submit);
        ServerSupport.await(screen::isFinishing);
        assertToast(screen.getString(R.string.bind_phone_success));
        assertEquals(NEW_PHONE, text(userCenter(), R.id.text_user_phone));
    }

    @Test
    public void changePhoneFromAccountSecurityWithTheCodeSentToTheNewNumber() throws Exception {
        signInByPassword(openLogin());
        AccountSafeActivity safe = open(AccountSafeActivity.class, null);
        assertEquals(PHONE, text(safe, R.id.account_safe_phone_number));
        RestPhoneNumberActivity screen = follow(safe, R.id.phone_layout, RestPhoneNumberActivity.class);
        type(screen, R.id.phone, NEW_PHONE);
        click(screen, R.id.submit);
        type(screen, R.id.verifyCode, sentCode(NEW_PHONE));
        click(screen, R.id.updatePhone);
        ServerSupport.await(screen::isFinishing);
        assertToast(screen.getString(R.string.rest_phone_number_success_tip));
        // Back on account security, which reads the account again when it shows.
        opened.stream().filter(c -> c.get() == safe).findFirst().get().pause().resume();
        assertEquals(NEW_PHONE, text(safe, R.id.account_safe_phone_number));
        assertEquals(NEW_PHONE, text(userCenter(), R.id.text_user_phone));
    }

    @Test
    public void bindEmailFromTheUserCenterWithTheMailedCode() throws Exception {
        signInByPassword(openLogin());
        BindEmailActivity screen = follow(userCenter(), R.id.layout_bound_email, BindEmailActivity.class);
        type(screen, R.id.email_address, "witness@example.org");
        click(screen, R.id.bind_email_get_captcha);
        type(screen, R.id.email_input_captcha, sentCode("witness@example.org"));
        click(screen, R.id.tv_rightButton);
        ServerSupport.await(screen::isFinishing);
        assertToast(screen.getString(R.string.sett_email_success_tip));
        assertEquals("witness@example.org", text(userCenter(), R.id.real_email));
        // Account security is reached through settings here, to show that the same data appears on
        // that route as well.
        AccountSafeActivity safe = follow(open(SettingActivity.class, null), R.id.ll_setting_account, AccountSafeActivity.class);
        assertEquals(PHONE, text(safe, R.id.account_safe_phone_number));
        assertEquals("witness@example.org", text(safe, R.id.account_safe_email));
    }

    @Test
    public void changeLoginNameFromTheUserCenter() throws Exception {
        signInByPassword(openLogin());
        RestNickNameActivity screen = follow(userCenter(), R.id.layout_user_name, RestNickNameActivity.class);
        type(screen, R.id.nickName, "newname01");
        click(screen, R.id.saveNickName);
        ServerSupport.await(screen::isFinishing);
        assertToast(screen.getString(R.string.modify_success));
        assertEquals("newname01", UserManager.getInstance().getUser().getData().getUser_name());
        assertEquals("newname01", text(userCenter(), R.id.text_user_name));
    }

    @Test
    public void wrongOrExpiredCodesAreRefused() throws Exception {
        BindPhoneActivity screen = bindPhoneScreen(NEW_PHONE);
        String code = sentCode(NEW_PHONE);
        // The guess always differs from the real code: a real code of 000000 gets 111111, and any
        // other code gets 000000.
        type(screen, R.id.input_captcha, code.equals("000000") ? "111111" : "000000");
        click(screen, R.id.bind_phone_submit);
        awaitToast("wrong SMS code");
        // Once the codes expire, even the right code is refused with a different message.
        server.expireSmsCodes();
        type(screen, R.id.input_captcha, code);
        click(screen, R.id.bind_phone_submit);
        awaitToast("no valid SMS code, please get a new one");
        // Neither refusal closes the bind screen.
        assertFalse(screen.isFinishing());

        BindEmailActivity mail = open(BindEmailActivity.class, null);
        // This address has no dot after the at sign. The toast is asserted at once, with no wait,
        // so the screen refuses it itself.
        type(mail, R.id.email_address, "witness@example");
        click(mail, R.id.bind_email_get_captcha);
        assertToast(mail.getString(R.string.string_email_error));
        type(mail, R.id.email_address, "witness@example.org");
        click(mail, R.id.bind_email_get_captcha);
        // The code is only awaited, not used; the five-digit code typed next cannot be a valid
        // one.
        sentCode("witness@example.org");
        type(mail, R.id.email_input_captcha, "12345");
        click(mail, R.id.tv_rightButton);
        awaitToast("wrong SMS code");
        assertFalse(mail.isFinishing());
    }

    @Test
    public void aPhoneOrNameThatAnotherAccountHasIsRefused() throws Exception {
        // A second account already holds NEW_PHONE, so the bind send is refused and no SMS code is
        // recorded for it.
        server.addUser("other0001", NEW_PHONE, "secret123");
        BindPhoneActivity screen = bindPhoneScreen(NEW_PHONE);
        awaitToast("this phone is already registered");
        assertNull(server.lastSmsCode(NEW_PHONE));

        RestPhoneNumberActivity change = open(RestPhoneNumberActivity.class, null);
        type(change, R.id.phone, NEW_PHONE);
        // Clears the earlier toast with the same text, so the wait below can only pass on a new
        // toast from this click.
        ShadowToast.reset();
        click(change, R.id.submit);
        awaitToast("this phone is already registered");

        RestNickNameActivity name = open(RestNickNameActivity.class, null);
        type(name, R.id.nickName, "other0001");
        click(name, R.id.saveNickName);
        // Renaming to the other account's user name is refused by the server.
        awaitToast("this user name is taken");
        assertFalse(screen.isFinishing() || change.isFinishing() || name.isFinishing());
    }

    @Test
    public void settingsOpenFromTheMeTabAndLeadToAccountSecurityAndSignOut() throws Exception {
        SettingActivity settings = follow(openMeTab(), R.id.setting_view, SettingActivity.class);
        AccountSafeActivity safe = follow(settings, R.id.ll_setting_account, AccountSafeActivity.class);
        assertEquals(ForgetPasswordActivity.class, follow(safe, R.id.reset_password, ForgetPasswordActivity.class).getClass());

        // A file in the cache's picked folder, created so the test can see that signing out
        // deletes it.
        File cached = new File(app.getCacheDir(), "picked/photo.jpg");
        // Both calls return true only on a fresh cache, where the folder and the file did not
        // exist yet.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        click(settings, R.id.button_logout);
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted(app).getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertNull(UserManager.getInstance().getUser());
        // Sign-out opens login, finishes settings, clears the user and removes the cached file.
        assertFalse(cached.exists());
    }

    /** The version row offers a release that differs from the app's, and nothing for the same one. */
    @Test
    public void theVersionRowOffersANewReleaseOnly() throws Exception {
        signInByPassword(openLogin());
        SettingActivity settings = open(SettingActivity.class, null);
        click(settings, R.id.ll_setting_version);
        // With no new release published, the check ends with the loading dialog hidden and no
        // UpdateDialog shown.
        ServerSupport.await(() -> !settings.loadingDialog.isShowing());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpdateDialog));

        // After a differing version is published, the same click shows an UpdateDialog whose log
        // reads "Release 1.1.0".
        server.publishVersion("1.1.0");
        click(settings, R.id.ll_setting_version);
        ServerSupport.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertEquals("Release 1.1.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.update_log_view)).getText().toString());
    }

    /** The dialog's button that shows this text. */
    private static View button(Dialog dialog, String label) {
        // Checks the positive button, then the cancel button, and matches each by its text,
        // because the test does not rely on which id carries which label.
        for (int id : new int[]{R.id.common_tip_dialog_positive_button, R.id.common_tip_dialog_cancle_button}) {
            TextView button = dialog.findViewById(id);
            if (label.contentEquals(button.getText())) {
                return button;
            }
        }
        // Fails the test when neither button shows the label.
        throw new AssertionError("no button " + label);
    }

    @Test
    public void languageSwitchRestartsTheAppAndTheLabelsChange() throws Exception {
        signInByPassword(openLogin());
        SettingActivity settings = open(SettingActivity.class, null);
        // The title is read before the switch so it can be compared with the title in the new
        // language.
        String before = text(settings, R.id.tv_title);
        String saved = SpUtils.getString(app, "LANGUAGE_TAG");

        click(settings, R.id.ll_setting_lang);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel must leave the stored language unchanged.
        button(dialog, settings.getString(R.string.cancel)).performClick();
        assertEquals(saved, SpUtils.getString(app, "LANGUAGE_TAG"));

        click(settings, R.id.ll_setting_lang);
        // Confirming restarts the app at the splash screen and finishes settings.
        button(ShadowDialog.getLatestDialog(), settings.getString(R.string.determine)).performClick();
        assertEquals(SplashActivity.class.getName(), AppTestSupport.nextStarted(app).getComponent().getClassName());
        assertTrue(settings.isFinishing());
        String language = SpUtils.getString(app, "LANGUAGE_TAG");
        // Passes the stored value as the message, so a failure shows what was actually saved.
        assertTrue(language, language.equals("english") || language.equals("chinese"));
        String after = text(open(SettingActivity.class, null), R.id.tv_title);
        // A settings screen opened after the switch shows its title in the new language.
        assertEquals(language.equals("english") ? "Settings" : "设置", after);
        assertFalse(before.equals(after));
    }

    private List<ConsumeInfo> awaitExpenses(ExpenseDetailActivity screen, int expected) throws InterruptedException {
        // fetchConsumes gives the list the screen fills as pages arrive. The await polls it, and
        // callers keep it to watch later pages land.
        List<ConsumeInfo> shown = screen.fetchConsumes();
        ServerSupport.await(() -> shown.size() == expected);
        return shown;
    }

    @Test
    public void expensesPageUntilAShortPageAndARowOpensItsDetail() throws Exception {
        long now = System.currentTimeMillis();
        for (int k = 0; k < 12; k++) {
            // Twelve charges, each a minute older than the one before, so file0 is the newest and
            // file11 the oldest.
            server.addExpense("witness01", 8 + k % 6, "file" + k + ".mp4", 2.5, now - k * 60_000L);
        }
        ExpenseDetailActivity screen = follow(openMeTab(), R.id.expense_detail_view, ExpenseDetailActivity.class);
        // The first page stops at ten rows, newest first.
        List<ConsumeInfo> shown = awaitExpenses(screen, 10);
        assertEquals("file0.mp4", shown.get(0).getFile_name());

        RecyclerView list = screen.findViewById(R.id.recycler);
        // Scrolling far past the end asks for the next page. That page has two rows, giving 12 in
        // total.
        list.scrollBy(0, 100_000);
        awaitExpenses(screen, 12);
        // The page of two was short: paging stopped, so charges added since are not fetched.
        server.addExpense("witness01", 8, "late.mp4", 1, now - 3_600_000L);
        // Scrolling up a little and back to the end is the move that would ask for another page.
        list.scrollBy(0, -10);
        list.scrollBy(0, 100_000);
        // About thirty looper idles with short sleeps give any stray page request time to land
        // before the size is checked.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(12, shown.size());

        list.scrollBy(0, -100_000);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 is file1, and its click carries the row's id in the data extra.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = AppTestSupport.nextStarted(app);
        assertEquals(shown.get(1).getId(), next.getLongExtra("data", 0));
        ExpenseDetailDetailsActivity detail = open(ExpenseDetailDetailsActivity.class, next);
        ServerSupport.await(() -> "file1.mp4".equals(text(detail, R.id.id_name_evidence)));
        // The 2.5 charge is shown as 2.50 inside the consumption_data_add text.
        assertEquals(detail.getString(R.string.consumption_data_add, "2.50"), text(detail, R.id.id_title_point));
        assertEquals("witness01", text(detail, R.id.id_point));
    }

    @Test
    public void anExpensePageThatFailsIsLoadedByTheNextScroll() throws Exception {
        long now = System.currentTimeMillis();
        for (int k = 0; k < 12; k++) {
            server.addExpense("witness01", 8, "file" + k + ".mp4", 1, now - k * 60_000L);
        }
        ExpenseDetailActivity screen = follow(openMeTab(), R.id.expense_detail_view, ExpenseDetailActivity.class);
        awaitExpenses(screen, 10);
        RecyclerView list = screen.findViewById(R.id.recycler);
        // The server cannot be reached while the second page is asked for.
        SpUtils.putString(app, "API_BASE_URL", "http://127.0.0.1:1/");
        list.scrollBy(0, 100_000);
        awaitToast(app.getString(R.string.exception_netword_error));
        SpUtils.putString(app, "API_BASE_URL", server.baseUrl());
        // With the real address restored, the same scroll move asks for the failed page again, and
        // its last row is file11.
        list.scrollBy(0, -10);
        list.scrollBy(0, 100_000);
        assertEquals("file11.mp4", awaitExpenses(screen, 12).get(11).getFile_name());
    }

    @Test
    public void theDateFilterNarrowsTheExpensesAndLinksToTheDateScreen() throws Exception {
        long now = System.currentTimeMillis();
        for (int k = 0; k < 8; k++) {
            // Files 0 to 2 are minutes old. Files 3 to 7 lie three days plus k minutes back; for
            // example k = 4 gives (4320 + 4) × 60000 ms.
            server.addExpense("witness01", 9, "file" + k, 1, now - (k < 3 ? k : 3 * 24 * 60 + k) * 60_000L);
        }
        ExpenseDetailActivity screen = follow(openMeTab(), R.id.expense_detail_view, ExpenseDetailActivity.class);
        List<ConsumeInfo> shown = awaitExpenses(screen, 8);

        Calendar day = Calendar.getInstance();
        // The start and end dates are both set to this day, three days back.
        day.add(Calendar.DAY_OF_MONTH, -3);
        click(screen, R.id.right_layout);
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        for (int field : new int[]{R.id.start_time, R.id.end_time}) {
            popup.findViewById(field).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        popup.findViewById(R.id.confirm).performClick();
        // Only the five three-day-old charges remain, and none of them is file0, file1 or file2.
        ServerSupport.await(() -> shown.size() == 5);
        for (ConsumeInfo info : shown) {
            assertFalse(info.getFile_name(), info.getFile_name().matches("file[012]"));
        }

        click(screen, R.id.right_layout);
        popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // Reset clears the dates, and confirming brings all eight charges back.
        popup.findViewById(R.id.reset).performClick();
        popup.findViewById(R.id.confirm).performClick();
        ServerSupport.await(() -> shown.size() == 8);
    }
}
