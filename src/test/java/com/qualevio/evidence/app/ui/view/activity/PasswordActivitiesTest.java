/*
 * Exercises the password reset and password change screens against the test server, using helpers
 * inherited from SignInScreens to open screens, type and click. Reset starts on the login screen,
 * goes through its forgot link and waits for a captcha image on each screen, because the captcha
 * code typed in is read back from the server with lastCaptchaCode. The validation tests fill one
 * field at a time and check that each missing or wrong field reports its own message in turn. The
 * success tests then sign in, or try to change the password again, to show that the new password
 * took effect.
 */
package com.qualevio.evidence.app.ui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.qualevio.evidence.app.AppTestSupport;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.ServerSupport;
import com.qualevio.evidence.app.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Resetting a forgotten password by phone, and changing it while signed in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordActivitiesTest extends SignInScreens {

    /** The reset screen as the login screen's "forgot" link opens it, once its captcha has arrived. */
    private ForgetPasswordActivity openReset() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        // The captcha is loaded from the server, so the test waits for its image before tapping
        // on.
        awaitImage(login, R.id.login_captcha);
        click(login, R.id.tv_forget_password);
        Intent next = AppTestSupport.nextStarted(app);
        assertEquals(ForgetPasswordActivity.class.getName(), next.getComponent().getClassName());
        ForgetPasswordActivity reset = open(ForgetPasswordActivity.class, next);
        // The reset screen loads its own captcha, which becomes the one lastCaptchaCode returns.
        awaitImage(reset, R.id.id_code_image);
        return reset;
    }

    private void awaitToast(String text) throws InterruptedException {
        // Used for toasts that come from a server answer, which arrive only after the request
        // returns.
        ServerSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void resetByPhoneWithSmsCodeThenSignInWithTheNewPassword() throws Exception {
        ForgetPasswordActivity reset = openReset();
        // On this screen, id_input_confirm takes the phone, id_input_password the captcha and
        // id_input_account the new password.
        type(reset, R.id.id_input_confirm, PHONE);
        type(reset, R.id.id_input_password, server.lastCaptchaCode());
        click(reset, R.id.id_send_code);
        Button sendCode = reset.findViewById(R.id.id_send_code);
        // The send button is disabled once the code request goes through, so after this wait
        // lastSmsCode returns the new code.
        ServerSupport.await(() -> !sendCode.isEnabled());
        type(reset, R.id.id_input_code, server.lastSmsCode(PHONE));
        type(reset, R.id.id_input_account, "newpass99");
        click(reset, R.id.id_register);
        ServerSupport.await(reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        assertEquals(reset.getString(R.string.forget_password_toast_reset_success), ShadowToast.getTextOfLatestToast());

        LoginActivity login = open(LoginActivity.class, null);
        awaitImage(login, R.id.login_captcha);
        // On the login screen, the captcha goes into edit_sms_code.
        type(login, R.id.login_account, PHONE);
        type(login, R.id.login_pwd, "newpass99");
        type(login, R.id.edit_sms_code, server.lastCaptchaCode());
        click(login, R.id.submit);
        ServerSupport.await(login::isFinishing);
        // Signing in by phone and the new password brings back the account registered under that
        // phone.
        assertEquals("witness01", UserManager.getInstance().getUser().getUsername());
    }

    @Test
    public void resetChecksPhoneCaptchaCodeAndPasswordInOrder() throws Exception {
        ForgetPasswordActivity reset = openReset();
        // Each check reports in its own view: phone problems in id_uncertain, the captcha in
        // id_secret_error, the SMS code in id_code_error and the password in id_other_error.
        assertClickShowsError(reset, R.id.id_send_code, R.id.id_uncertain, R.string.phone_number_empty);
        // A number starting with 2 fails the phone format check.
        type(reset, R.id.id_input_confirm, "23800138000");
        assertClickShowsError(reset, R.id.id_send_code, R.id.id_uncertain, R.string.phone_number_wrong);
        // A well-formed number passes the phone checks, so the empty captcha is reported next.
        type(reset, R.id.id_input_confirm, "13700137000");
        assertClickShowsError(reset, R.id.id_send_code, R.id.id_secret_error, R.string.get_verifycode);
        assertClickShowsError(reset, R.id.id_register, R.id.id_code_error, R.string.verifycode);
        type(reset, R.id.id_input_code, "123456");
        assertClickShowsError(reset, R.id.id_register, R.id.id_other_error, R.string.password_empty);
        type(reset, R.id.id_input_account, "123456789");
        // Nine digits are refused with password_wrong, while newpass99 is accepted in the test
        // above.
        assertClickShowsError(reset, R.id.id_register, R.id.id_other_error, R.string.password_wrong);

        // A phone without an account gets no type-2 code.
        type(reset, R.id.id_input_password, server.lastCaptchaCode());
        click(reset, R.id.id_send_code);
        awaitToast("this phone is not registered");
        // The button stays enabled after the refusal, so another number can be tried.
        assertTrue(reset.findViewById(R.id.id_send_code).isEnabled());
    }

    /** Signing in by password from the app's start, then the change-password screen. */
    private SetPasswordActivity openSetPassword() throws Exception {
        signInByPassword(openLogin());
        return open(SetPasswordActivity.class, null);
    }

    @Test
    public void changePasswordWhileSignedIn() throws Exception {
        SetPasswordActivity screen = openSetPassword();
        assertEquals(screen.getString(R.string.set_password), ((TextView) screen.findViewById(R.id.tv_title)).getText());
        // secret123 is the password the account signed in with.
        type(screen, R.id.input_origin_password, "secret123");
        type(screen, R.id.input_new_password, "newpass99");
        type(screen, R.id.input_new_password_match, "newpass99");
        click(screen, R.id.tv_rightButton);
        ServerSupport.await(screen::isFinishing);
        assertEquals(screen.getString(R.string.reset_password_success), ShadowToast.getTextOfLatestToast());

        // The old password no longer changes it.
        SetPasswordActivity again = open(SetPasswordActivity.class, null);
        type(again, R.id.input_origin_password, "secret123");
        type(again, R.id.input_new_password, "another77");
        type(again, R.id.input_new_password_match, "another77");
        click(again, R.id.tv_rightButton);
        // The server refuses the old password, because it is now newpass99.
        awaitToast("wrong old password");
        assertFalse(again.isFinishing());
    }

    @Test
    public void changePasswordChecksOldNewAndConfirmInOrder() throws Exception {
        SetPasswordActivity screen = openSetPassword();
        // Each press checks one more field: an empty old password, an empty new one, a new one of
        // letters only, and finally a confirmation that differs.
        click(screen, R.id.tv_rightButton);
        assertEquals(screen.getString(R.string.update_pwd_hit_1), ShadowToast.getTextOfLatestToast());
        type(screen, R.id.input_origin_password, "secret123");
        click(screen, R.id.tv_rightButton);
        assertEquals(screen.getString(R.string.update_pwd_hit_2), ShadowToast.getTextOfLatestToast());
        type(screen, R.id.input_new_password, "lettersonly");
        click(screen, R.id.tv_rightButton);
        assertEquals(screen.getString(R.string.register_activity_toast_enter_pwd_error), ShadowToast.getTextOfLatestToast());
        type(screen, R.id.input_new_password, "newpass99");
        type(screen, R.id.input_new_password_match, "newpass98");
        click(screen, R.id.tv_rightButton);
        assertEquals(screen.getString(R.string.update_pwd_error_tip), ShadowToast.getTextOfLatestToast());

        click(screen, R.id.text_forget_password);
        assertEquals(ForgetPasswordActivity.class.getName(), AppTestSupport.nextStarted(app).getComponent().getClassName());
    }
}
