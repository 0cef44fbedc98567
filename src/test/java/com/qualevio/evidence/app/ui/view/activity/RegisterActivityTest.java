/*
 * Drives the register screen against the backend server and click clock that SignInScreens sets
 * up, where setUp adds one account, witness01 with PHONE. openRegister reaches the screen the way
 * a user does, through the login screen's link, and waits for its captcha. requestCode types that
 * captcha, asks for the SMS code and reads back what the server sent. The three tests cover a full
 * sign-up, the order in which sign-up checks the fields, and the verification step handing its
 * result back to the register screen.
 */
package com.qualevio.evidence.app.ui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualevio.evidence.app.AppTestSupport;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.ServerSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registering from the login screen, its field rules, and the second step's hand-over. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends SignInScreens {
    /**
     * Not PHONE, the only phone setUp registers, so the server accepts it for a new account and
     * sends it a code.
     */
    private static final String NEW_PHONE = "13900139000";

    /** The register screen as the login screen's link opens it, once its captcha has arrived. */
    private RegisterActivity openRegister() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        awaitImage(login, R.id.login_captcha);
        click(login, R.id.tv_register);
        Intent next = AppTestSupport.nextStarted(app);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // The login screen must start the register screen for a result with request code 563, not
        // with a plain start.
        assertEquals(563, shadowOf(login).getNextStartedActivityForResult().requestCode);
        RegisterActivity register = open(RegisterActivity.class, next);
        awaitImage(register, R.id.captchaImage);
        return register;
    }

    /** Asks for the type-0 SMS code of the phone typed, with the captcha shown. */
    private String requestCode(RegisterActivity register) throws InterruptedException {
        // The captcha goes into the field whose id is password. lastCaptchaCode is the newest
        // captcha the server issued, so it must be read after that image has loaded.
        type(register, R.id.password, server.lastCaptchaCode());
        click(register, R.id.submit);
        Button getCode = register.findViewById(R.id.submit);
        // The get-code button turns disabled once the request has gone through. Reading
        // lastSmsCode before that could find no code for the phone yet.
        ServerSupport.await(() -> !getCode.isEnabled());
        return server.lastSmsCode(NEW_PHONE);
    }

    @Test
    public void registerWithCaptchaAndSmsCodeReturnsToLogin() throws Exception {
        RegisterActivity register = openRegister();
        type(register, R.id.username, "newwitness");
        type(register, R.id.mobile, NEW_PHONE);
        // The mobile field must already hold NEW_PHONE, because the screen asks for a code for the
        // phone typed, while requestCode reads the code back for NEW_PHONE.
        type(register, R.id.verifyCode, requestCode(register));
        type(register, R.id.confirmPassword, "secret123");
        click(register, R.id.signUp);

        ServerSupport.await(register::isFinishing);
        assertEquals(564, shadowOf(register).getResultCode());
        assertEquals(register.getString(R.string.register_activity_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerChecksTheFieldsInOrderAndRefusesATakenUserName() throws Exception {
        RegisterActivity register = openRegister();
        // With an empty form the username line reports first. Each fix below moves the first error
        // to the next field: username, its 6–16 length ("abcde" has 5), mobile, password, password
        // rules, captcha, SMS code.
        assertClickShowsError(register, R.id.signUp, R.id.usernameError, R.string.username);
        type(register, R.id.username, "abcde");
        assertClickShowsError(register, R.id.signUp, R.id.usernameError, R.string.enter_6_16_characters);
        type(register, R.id.username, "witness01");
        assertClickShowsError(register, R.id.signUp, R.id.mobileError, R.string.account_input_phone);
        // Nine digits are enough for sign-up's mobile check, which moves on to the password. The
        // get-code click below rejects the same number.
        type(register, R.id.mobile, "139001390");
        assertClickShowsError(register, R.id.signUp, R.id.confirmPasswordError, R.string.enter_password);
        type(register, R.id.confirmPassword, "onlyletters");
        assertClickShowsError(register, R.id.signUp, R.id.confirmPasswordError, R.string.password_rules);
        type(register, R.id.confirmPassword, "secret123");
        // The captcha field's error appears only once every field above it passes.
        assertClickShowsError(register, R.id.signUp, R.id.passwordError, R.string.info_remarks);
        type(register, R.id.password, "0000");
        assertClickShowsError(register, R.id.signUp, R.id.verifyCodeError, R.string.info_phone);
        assertClickShowsError(register, R.id.submit, R.id.mobileError, R.string.account_phone);

        // The phone of an account gets no type-0 code; a new phone does, and the taken name is refused.
        type(register, R.id.mobile, PHONE);
        // A fresh read, since each captcha image has its own code.
        type(register, R.id.password, server.lastCaptchaCode());
        click(register, R.id.submit);
        ServerSupport.await(() -> "this phone is already registered".equals(ShadowToast.getTextOfLatestToast()));
        ImageView captcha = register.findViewById(R.id.captchaImage);
        Drawable used = captcha.getDrawable();
        click(register, R.id.captchaImage);
        // Waits for a new drawable object, so the next requestCode types the code of the new
        // captcha rather than the used one.
        ServerSupport.await(() -> captcha.getDrawable() != used);
        type(register, R.id.mobile, NEW_PHONE);
        type(register, R.id.verifyCode, requestCode(register));
        click(register, R.id.signUp);
        // witness01 was added in setUp, so the server refuses the name and the screen stays open.
        ServerSupport.await(() -> "this user name is taken".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }

    @Test
    public void secondStepRegistersThePhoneAndHandsBackToTheRegisterScreen() throws Exception {
        RegisterActivity register = openRegister();
        type(register, R.id.mobile, NEW_PHONE);
        String code = requestCode(register);
        // Built by hand with the phone and SMS code as extras, instead of being reached from the
        // register screen.
        Intent step = new Intent(app, RegisterVerificationActivity.class)
                .putExtra("mobile", NEW_PHONE).putExtra("smscode", code);
        RegisterVerificationActivity verification = open(RegisterVerificationActivity.class, step);
        type(verification, R.id.code, "secret123");
        click(verification, R.id.next);
        // Without the agreement ticked, next only shows the protocol toast.
        assertEquals(verification.getString(R.string.protocol), ShadowToast.getTextOfLatestToast());

        click(verification, R.id.agreement);
        assertTrue(verification.findViewById(R.id.next).isEnabled());
        click(verification, R.id.next);
        // The dialog is shown after the server answers, so the test waits until one with the tip
        // dialog's positive button exists.
        ServerSupport.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.common_tip_dialog_positive_button) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(verification.getString(R.string.register_info),
                ((TextView) done.findViewById(R.id.common_tip_dialog_message_1)).getText().toString());
        done.findViewById(R.id.common_tip_dialog_positive_button).performClick();
        assertEquals(291, shadowOf(verification).getResultCode());
        assertTrue(verification.isFinishing());

        // The two screens were built separately, so the verification result is passed to the
        // register screen by hand. The register screen then closes with 564.
        register.onActivityResult(RegisterActivity.requestCode, 291, null);
        assertEquals(564, shadowOf(register).getResultCode());
        assertTrue(register.isFinishing());
    }
}
