/*
 * Registration screen at router path "/login/RegisterActivity", acting as the LoginAccountView for
 * a RegisterPresenterImp. initViews binds the form fields and sends throttled send-code taps and
 * sign-up taps to the presenter. It also attaches an ErrorClearingWatcher to each input. The
 * getters hand back the typed values, and the set...Error methods show or hide one label per
 * field. One SmsCodeTimer bound to the send-code button is stored in initViews and stopped in
 * onDestroy. closeScreen ends the screen with result 564.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;
import com.qualevio.common.lib.util.BitmapLoader;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.verification.SmsCodeTimer;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.LoginAccountView;
import com.qualevio.evidence.app.ui.presenter.RegisterPresenterImp;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Registration screen.
 */
@Route(path = "/login/RegisterActivity")
public class RegisterActivity extends BaseCommonActivity<LoginAccountView, RegisterPresenterImp> implements LoginAccountView {

    private Button sendCodeButton;
    private SmsCodeTimer smsCodeTimer;
    /**
     * Public and static, so it can be read from elsewhere; changing it changes which child result
     * closes this screen in onActivityResult.
     */
    public static int requestCode = 35;
    private TextView usernameError;
    private TextView mobileError;
    private TextView captchaError;
    private TextView verifyCodeError;
    private TextView passwordError;
    private EditText usernameEdit;
    private EditText mobileEdit;
    private EditText verifyCodeEdit;
    private EditText captchaEdit;
    private EditText passwordEdit;
    private ImageView captchaImage;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 35 together with result 291 triggers closeScreen; every other result is
        // ignored.
        if (requestCode == RegisterActivity.requestCode && resultCode == 291) {
            closeScreen();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void onDestroy() {
        // smsCodeTimer stays null if initViews never ran, hence the check before stopping it.
        if (smsCodeTimer != null) {
            smsCodeTimer.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    protected void initViews() {
        super.initViews();
        usernameError = findViewById(R.id.usernameError);

        mobileError = findViewById(R.id.mobileError);

        // The captcha error label is the view with id passwordError, and the password error label
        // is confirmPasswordError, matching the field layout given in the watcher's comment.
        captchaError = findViewById(R.id.passwordError);

        verifyCodeError = findViewById(R.id.verifyCodeError);

        passwordError = findViewById(R.id.confirmPasswordError);

        // The view with id submit is the send-code button, and the timer is later bound to it.
        sendCodeButton = findViewById(R.id.submit);
        verifyCodeEdit = findViewById(R.id.verifyCode);
        mobileEdit = findViewById(R.id.mobile);

        // throttleFirst passes only the first tap in each 1000 ms window, so a double tap within a
        // second requests just one code.
        RxView.clicks(sendCodeButton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe((Action1<Void>) aVoid -> presenter.requestVerifyCode());
        // This must follow the sendCodeButton lookup, because the timer is built on that button. On
        // this first call smsCodeTimer is null, so a new timer is created.
        smsCodeTimer = getSmsCodeTimer();
        usernameEdit = findViewById(R.id.username);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // The captcha text is typed into the view with id password.
        captchaEdit = findViewById(R.id.password);
        captchaImage = findViewById(R.id.captchaImage);
        findViewById(R.id.signUp).setOnClickListener(v -> presenter.register());
        CheckBox showPasswordCheckBox = findViewById(R.id.confirmPasswordCheckBox);
        passwordEdit = findViewById(R.id.confirmPassword);
        // Only the password field (confirmPassword) toggles visibility. The
        // cursor is moved back to the end after the input type changes.
        showPasswordCheckBox.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            Editable etable = passwordEdit.getText();
            Selection.setSelection(etable, etable.length());
        });
        // Tapping the captcha image asks the presenter for a new captcha; showCaptcha is the
        // method that puts an image into this view.
        captchaImage.setOnClickListener(v -> presenter.loadCaptcha());

        // Each field gets its own watcher, because the watcher chooses which error to clear from
        // the id of the EditText it holds.
        ErrorClearingWatcher watcher = new ErrorClearingWatcher(usernameEdit);
        usernameEdit.addTextChangedListener(watcher);

        watcher = new ErrorClearingWatcher(mobileEdit);
        mobileEdit.addTextChangedListener(watcher);

        watcher = new ErrorClearingWatcher(verifyCodeEdit);
        verifyCodeEdit.addTextChangedListener(watcher);

        watcher = new ErrorClearingWatcher(captchaEdit);
        captchaEdit.addTextChangedListener(watcher);

        watcher = new ErrorClearingWatcher(passwordEdit);
        passwordEdit.addTextChangedListener(watcher);

        // Both the back view and the cancel view finish without setting a result, so the caller
        // gets the default canceled result.
        findViewById(R.id.cancel).setOnClickListener(v -> finish());

    }

    /**
     * Clears the error label of the single field it watches as soon as that field's text changes,
     * so a stale message does not stay up while the user corrects the input.
     */
    class ErrorClearingWatcher implements TextWatcher {

        private EditText editText;

        private ErrorClearingWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // remove error message
            switch (editText.getId()) {
                // The password view takes the captcha and confirmPassword the password, so their
                // labels are the captcha's and the password's.
                case R.id.username:
                    setUserNameError(false, "");
                    break;
                case R.id.password:
                    setCaptchaError(false, "");
                    break;
                case R.id.confirmPassword:
                    setPasswordError(false, "");
                    break;
                case R.id.mobile:
                    setPhoneError(false, "");
                    break;
                case R.id.verifyCode:
                    setSmsCodeError(false, "");
                    break;
            }
        }

    }

    @Override
    public void closeScreen() {
        // Result 564 is what the caller receives when this screen closes this way.
        this.setResult(564);
        finish();
    }

    /**
     * Each getter reads the field's current text at call time; nothing is cached or trimmed, so
     * surrounding spaces are passed on as typed.
     */
    @Override
    public String getUserName() {
        return usernameEdit.getText().toString();
    }

    @Override
    public String getSmsCode() {
        return verifyCodeEdit.getText().toString();
    }

    @Override
    public String getPhone() {
        return mobileEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public String getCaptcha() {
        return captchaEdit.getText().toString();
    }

    /**
     * Every set...Error method follows one pattern: true shows the label, false removes it from
     * the layout with GONE, and the message is set either way. Clearing with an empty string
     * therefore also wipes the old text.
     */
    @Override
    public void setSmsCodeError(boolean error, String error_msg) {
        if (error) {
            verifyCodeError.setVisibility(View.VISIBLE);
        } else {
            verifyCodeError.setVisibility(View.GONE);
        }
        verifyCodeError.setText(error_msg);
    }

    @Override
    public void setCaptchaError(boolean error, String error_msg) {
        if (error) {
            captchaError.setVisibility(View.VISIBLE);
        } else {
            captchaError.setVisibility(View.GONE);
        }
        captchaError.setText(error_msg);
    }

    @Override
    public void setPasswordError(boolean error, String error_msg) {
        if (error) {
            passwordError.setVisibility(View.VISIBLE);
        } else {
            passwordError.setVisibility(View.GONE);
        }
        passwordError.setText(error_msg);
    }

    @Override
    public void setUserNameError(boolean error, String error_msg) {
        if (error) {
            usernameError.setVisibility(View.VISIBLE);
        } else {
            usernameError.setVisibility(View.GONE);
        }
        usernameError.setText(error_msg);
    }

    /**
     * BitmapLoader turns the URL into a bitmap, which is set directly on the captcha image view.
     */
    @Override
    public void showCaptcha(String url) {
        this.captchaImage.setImageBitmap(BitmapLoader.loadBitmap(url));
    }

    @Override
    protected RegisterPresenterImp createPresenter() {
        return new RegisterPresenterImp();
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    public void setPhoneError(boolean error, String error_msg) {
        if (error) {
            mobileError.setVisibility(View.VISIBLE);
        } else {
            mobileError.setVisibility(View.GONE);
        }
        mobileError.setText(error_msg);
    }

    /**
     * While the field is null, each call builds a new timer bound to sendCodeButton and does not
     * store it. Only the assignment in initViews keeps one; after that, this returns that same
     * instance.
     */
    @Override
    public SmsCodeTimer getSmsCodeTimer() {
        return smsCodeTimer == null ? new SmsCodeTimer(sendCodeButton, RegisterActivity.class) : smsCodeTimer;
    }

    /**
     * Returns true on every call; no agreement control is read on this screen.
     */
    @Override
    public boolean isAgreementAccepted() {
        return true;
    }

    @Override
    public void detachView() {
        super.showLoading();
    }

}
