/*
 * Signs in through LoginActivity against the test server, using helpers and fields inherited from
 * SignInScreens (openLogin, type, click, assertToast, assertClickShowsError, app, server, PHONE).
 * Tests cover the password path with its captcha image and the SMS path, which tv_quick_login
 * switches on. They check the order in which each form reports its first missing or wrong field,
 * and what is saved, or left unset, afterwards.
 */
package com.qualevio.evidence.app.ui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.qualevio.common.lib.util.SpUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.ServerSupport;
import com.qualevio.evidence.app.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Signing in from the app's start, by password and captcha or by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends SignInScreens {

    @Test
    public void passwordSignInSavesTheUserOpensMainAndALaterLaunchSkipsLogin() throws Exception {
        LoginActivity login = openLogin();
        signInByPassword(login);

        assertEquals("witness01", UserManager.getInstance().getUser().getUsername());
        assertEquals(PHONE, UserManager.getInstance().getUser().getData().getPhone());
        // The login name is also kept in preferences under this key, apart from the UserManager
        // user.
        assertEquals("witness01", SpUtils.getString(app, "SAVE_SHANLINBAO_LOGIN_NAME"));
        assertMainOpened();

        // A later launch that goes straight to MainActivity shows that the saved user skips the
        // login screen.
        assertEquals(MainActivity.class.getName(), launchApp().getComponent().getClassName());
    }

    @Test
    public void smsSignInCountsDownAndSavesTheUser() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_quick_login);
        assertEquals(View.VISIBLE, login.findViewById(R.id.smscode_pannel).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.captcha_pannel).getVisibility());
        type(login, R.id.et_phone, PHONE);
        // In SMS mode, edt_confirm_pwd holds the image captcha, read back from the server, which
        // is needed before a code is sent.
        type(login, R.id.edt_confirm_pwd, server.lastCaptchaCode());
        Button getCode = login.findViewById(R.id.login_get_sms_code);
        click(login, R.id.login_get_sms_code);
        ServerSupport.await(() -> !getCode.isEnabled());
        assertToast(login.getString(R.string.register_activity_toast_getvalid_success));
        // Once the code request succeeds, the button is disabled and its label counts down from
        // 60秒.
        ServerSupport.await(() -> "60秒".equals(getCode.getText().toString()));

        type(login, R.id.et_captcha, server.lastSmsCode(PHONE));
        click(login, R.id.submit);
        ServerSupport.await(login::isFinishing);
        assertEquals("witness01", UserManager.getInstance().getUser().getUsername());
        assertMainOpened();
    }

    @Test
    public void passwordSignInChecksNameCaptchaPasswordInOrderAndAFailureReloadsTheCaptcha() throws Exception {
        LoginActivity login = openLogin();
        // Each assertClickShowsError reports only the first problem, in this order: name, captcha
        // (edit_sms_code), empty password, then password rules. "secretonly" fails the rules that
        // "secret123" passes.
        assertClickShowsError(login, R.id.submit, R.id.login_user_name_error, R.string.loginname);
        type(login, R.id.login_account, "witness01");
        assertEquals(View.GONE, login.findViewById(R.id.login_user_name_error).getVisibility());
        assertClickShowsError(login, R.id.submit, R.id.login_sms_code_error, R.string.info_remarks);
        type(login, R.id.edit_sms_code, "0000");
        assertClickShowsError(login, R.id.submit, R.id.login_pwd_error, R.string.pwd);
        type(login, R.id.login_pwd, "secretonly");
        assertClickShowsError(login, R.id.submit, R.id.login_pwd_error, R.string.password_rules);

        // The current captcha drawable is kept, so its replacement after the wrong captcha 0000
        // shows that a new image was loaded.
        Drawable shown = ((ImageView) login.findViewById(R.id.login_captcha)).getDrawable();
        type(login, R.id.login_pwd, "secret123");
        click(login, R.id.submit);
        ServerSupport.await(() -> ((ImageView) login.findViewById(R.id.login_captcha)).getDrawable() != shown);
        assertToast("wrong or expired captcha");
        assertFalse(login.isFinishing());
        assertNull(UserManager.getInstance().getUser());
    }

    /** Ticking "show password" leaves the field a text field, so the keyboard gets a text field to type into. */
    @Test
    public void shownPasswordStaysATextFieldForTheKeyboard() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.login_pwd, "secret123");
        click(login, R.id.cb_show_password);
        EditorInfo keyboard = new EditorInfo();
        ((EditText) login.findViewById(R.id.login_pwd)).onCreateInputConnection(keyboard);
        // The keyboard must be given a text class with the visible-password variation, not some
        // other input type.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, keyboard.inputType);
    }

    @Test
    public void smsSignInChecksPhoneCaptchaCodeInOrderAndRefusesAWrongOrExpiredCode() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_quick_login);
        assertClickShowsError(login, R.id.login_get_sms_code, R.id.login_phone_error, R.string.account_input_phone);
        // Ten digits: present, but rejected by the phone format check.
        type(login, R.id.et_phone, "1380013800");
        assertClickShowsError(login, R.id.login_get_sms_code, R.id.login_phone_error, R.string.account_phone);
        type(login, R.id.et_phone, PHONE);
        assertClickShowsError(login, R.id.login_get_sms_code, R.id.login_confirm_pwd_error, R.string.info_remarks);
        type(login, R.id.edt_confirm_pwd, server.lastCaptchaCode());
        assertClickShowsError(login, R.id.submit, R.id.login_captcha_error, R.string.info_phone);

        click(login, R.id.login_get_sms_code);
        // The screen's own answer, so its toast cannot land after the next one.
        ServerSupport.await(() -> app.getString(R.string.register_activity_toast_getvalid_success).equals(ShadowToast.getTextOfLatestToast()));
        String code = server.lastSmsCode(PHONE);
        // Changes only the first digit, to 0 if it was 9 and to 9 otherwise, so the code keeps its
        // length but is wrong. For example, 123456 becomes 923456.
        type(login, R.id.et_captcha, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        click(login, R.id.submit);
        ServerSupport.await(() -> "wrong SMS code".equals(ShadowToast.getTextOfLatestToast()));

        // After expiry, even the right code is refused with its own message, and no user is signed
        // in.
        server.expireSmsCodes();
        type(login, R.id.et_captcha, code);
        click(login, R.id.submit);
        ServerSupport.await(() -> "no valid SMS code, please get a new one".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserManager.getInstance().getUser());
    }
}
