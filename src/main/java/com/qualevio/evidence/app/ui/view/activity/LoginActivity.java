/*
 * Login screen with two modes: password login with a captcha, and quick login with phone, captcha
 * and SMS code. The presenter reads the inputs through the getters and reports problems through
 * the error setters, each of which shows or hides one label. Tapping a mode tab switches the
 * visible panel and restyles both tabs. Typing in any input clears that input's error through
 * ErrorClearingWatcher. openMainScreen and closeScreen are the two exits from the screen.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.jakewharton.rxbinding.view.RxView;
import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.qualevio.common.lib.util.BitmapLoader;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.ui.presenter.LoginPresenterImp;
import com.qualevio.evidence.app.verification.SmsCodeTimer;
import com.qualevio.evidence.app.view.contract.UserAccountView;

import rx.functions.Action1;

import java.util.concurrent.TimeUnit;

/**
 * 登录界面Activity
 */
@Route(path = "/login/LoginActivity")
public class LoginActivity extends BaseCommonActivity<UserAccountView, LoginPresenterImp> implements UserAccountView {
    /**
     * One error label per input. The layout view each label is bound to is fixed in initViews.
     */
    private TextView userNameError;
    private TextView phoneError;
    private TextView passwordLoginCaptchaError;
    private TextView phoneLoginCaptchaError;
    private TextView smsCodeError;
    private TextView passwordError;
    private ImageView phoneLoginCaptchaImage;
    private ImageView captchaImage;
    private Button smsCodeButton;
    private EditText userName;
    private EditText phone;
    private EditText phoneLoginCaptcha;
    private EditText passwordLoginCaptcha;
    private EditText smsCode;
    private EditText password;
    /**
     * Countdown for the SMS code button. It is stored in initViews and stopped in onDestroy.
     */
    private SmsCodeTimer countDown;
    /**
     * Filled from the presenter's saved username in initViews.
     */
    private String savedUsername = "";
    /**
     * true means password login with the captcha panel; false means quick login with the SMS
     * panel. The presenter reads it through isPasswordLogin.
     */
    private boolean loginMode = true;

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    public SmsCodeTimer getSmsCodeTimer() {
        // While countDown is null, each call builds a new timer that is not stored. Once initViews
        // stores one, later calls return that same instance.
        return countDown == null ? new SmsCodeTimer(smsCodeButton, LoginActivity.class) : countDown;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where the activity is destroyed before initViews ran.
        if (countDown != null) countDown.stop();
        super.onDestroy();
    }

    @Override
    protected LoginPresenterImp createPresenter() {
        return new LoginPresenterImp();
    }

    @Override
    protected void initViews() {
        super.initViews();
        userNameError = findViewById(R.id.login_user_name_error);
        phoneError = findViewById(R.id.login_phone_error);
        passwordLoginCaptchaError = findViewById(R.id.login_sms_code_error);
        phoneLoginCaptchaError = findViewById(R.id.login_confirm_pwd_error);
        smsCodeError = findViewById(R.id.login_captcha_error);
        passwordError = findViewById(R.id.login_pwd_error);

        savedUsername = presenter.getSavedUsername();
        smsCodeButton = findViewById(R.id.login_get_sms_code);
        phone = findViewById(R.id.et_phone);
        passwordLoginCaptcha = findViewById(R.id.edit_sms_code);
        phoneLoginCaptcha = findViewById(R.id.edt_confirm_pwd);
        smsCode = findViewById(R.id.et_captcha);
        userName = findViewById(R.id.login_account);
        password = findViewById(R.id.login_pwd);
        CheckBox showPassword = findViewById(R.id.cb_show_password);
        Button submit = findViewById(R.id.submit);
        TextView forgetPassword = findViewById(R.id.tv_forget_password);
        captchaImage = findViewById(R.id.login_captcha);
        phoneLoginCaptchaImage = findViewById(R.id.captcha_iv);
        // Both captcha images ask the presenter for a reload, and showCaptcha fills both, so the
        // two panels show the same captcha.
        captchaImage.setOnClickListener(v -> presenter.loadCaptcha());
        phoneLoginCaptchaImage.setOnClickListener(v -> presenter.loadCaptcha());
        smsCodeButton.setOnClickListener(v -> presenter.requestVerifyCode());
        /*显示登录密码*/
        showPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Visible-password variation, so the text shows in plain characters.
                password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            //设置光标位置
            Editable text = password.getText();
            // Changing the input type can move the cursor, so it is put back at the end of the
            // text.
            Selection.setSelection(text, text.length());
        });
        /*提交*/
        RxView.clicks(submit).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe((Action1<Void>) aVoid -> presenter.login());
        /*重置密码*/
        RxView.clicks(forgetPassword).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe((Action1<Void>) aVoid -> navigate("/login/ForgetPasswordSecondActivity"));
        /*注册*/
        findViewById(R.id.tv_register).setOnClickListener(v -> {
            // 563 is the request code under which the registration result comes back.
            navigateForResult("/login/RegisterActivity", 563);
        });

        TextView tv_pass_login = findViewById(R.id.tv_pass_login);//密码登录
        TextView tv_quick_login = findViewById(R.id.tv_quick_login);//快速登录
        LinearLayout captchaPannel = findViewById(R.id.captcha_pannel);
        LinearLayout smsCodePannel = findViewById(R.id.smscode_pannel);
        // Password tab: sets loginMode to true and gives this tab the primary color at 32 dp. The
        // quick tab gets the description color at 26 dp, and only the captcha panel is shown.
        tv_pass_login.setOnClickListener(v -> {
            loginMode = true;
            tv_pass_login.setTextColor(getResources().getColor(R.color.textprimary));
            tv_pass_login.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
            tv_quick_login.setTextColor(getResources().getColor(R.color.textdescription));
            tv_quick_login.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
            captchaPannel.setVisibility(View.VISIBLE);
            smsCodePannel.setVisibility(View.GONE);
        });
        // Quick tab: the reverse of the password tab. loginMode becomes false, the sizes and
        // colors swap, and only the SMS panel is shown.
        tv_quick_login.setOnClickListener(v -> {
            loginMode = false;
            tv_pass_login.setTextColor(getResources().getColor(R.color.textdescription));
            tv_pass_login.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
            tv_quick_login.setTextColor(getResources().getColor(R.color.textprimary));
            tv_quick_login.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
            captchaPannel.setVisibility(View.GONE);
            smsCodePannel.setVisibility(View.VISIBLE);
        });

        // Stores the timer, so getSmsCodeTimer and onDestroy both use this one instance from here
        // on.
        countDown = getSmsCodeTimer();

        // Each watcher clears only the error of the field it was attached to.
        userName.addTextChangedListener(new ErrorClearingWatcher(userName));
        passwordLoginCaptcha.addTextChangedListener(new ErrorClearingWatcher(passwordLoginCaptcha));
        phoneLoginCaptcha.addTextChangedListener(new ErrorClearingWatcher(phoneLoginCaptcha));
        password.addTextChangedListener(new ErrorClearingWatcher(password));
        phone.addTextChangedListener(new ErrorClearingWatcher(phone));
        smsCode.addTextChangedListener(new ErrorClearingWatcher(smsCode));
    }

    @Override
    public String getPhone() {
        // Returns the text as typed, with no trimming; the other getters below do the same.
        return phone.getText().toString();
    }

    @Override
    public String getSmsCode() {
        return smsCode.getText().toString();
    }

    @Override
    public String getPhoneLoginCaptcha() {
        return phoneLoginCaptcha.getText().toString();
    }

    @Override
    public String getPassword() {
        return password.getText().toString();
    }

    @Override
    public String getPasswordLoginCaptcha() {
        return passwordLoginCaptcha.getText().toString();
    }

    @Override
    public String getUserName() {
        return userName.getText().toString();
    }

    @Override
    public void closeScreen() {
        // Only finishes this activity; no result is set.
        finish();
    }

    /**
     * 登录界面显示情况
     */
    @Override
    public void setUserNameError(boolean isError, String error) {
        // The text is set even when hiding, so passing an empty string clears it. The other
        // error setters follow the same pattern.
        if (isError) {
            userNameError.setVisibility(View.VISIBLE);
        } else {
            userNameError.setVisibility(View.GONE);
        }
        userNameError.setText(error);
    }

    @Override
    public void setPhoneError(boolean isError, String error) {
        if (isError) {
            phoneError.setVisibility(View.VISIBLE);
        } else {
            phoneError.setVisibility(View.GONE);
        }
        phoneError.setText(error);
    }

    @Override
    public void setPasswordError(boolean isError, String error) {
        if (isError) {
            passwordError.setVisibility(View.VISIBLE);
        } else {
            passwordError.setVisibility(View.GONE);
        }
        passwordError.setText(error);
    }

    @Override
    public void setPasswordLoginCaptchaError(boolean isError, String error) {
        if (isError) {
            passwordLoginCaptchaError.setVisibility(View.VISIBLE);
        } else {
            passwordLoginCaptchaError.setVisibility(View.GONE);
        }
        passwordLoginCaptchaError.setText(error);
    }

    @Override
    public void setPhoneLoginCaptchaError(boolean isError, String error) {
        if (isError) {
            phoneLoginCaptchaError.setVisibility(View.VISIBLE);
        } else {
            phoneLoginCaptchaError.setVisibility(View.GONE);
        }
        phoneLoginCaptchaError.setText(error);
    }

    @Override
    public void setSmsCodeError(boolean isError, String error) {
        if (isError) {
            smsCodeError.setVisibility(View.VISIBLE);
        } else {
            smsCodeError.setVisibility(View.GONE);
        }
        smsCodeError.setText(error);
    }

    @Override
    public void showCaptcha(String captchaImageData) {
        // The same data string is decoded separately for each of the two images.
        captchaImage.setImageBitmap(BitmapLoader.loadBitmap(captchaImageData));
        phoneLoginCaptchaImage.setImageBitmap(BitmapLoader.loadBitmap(captchaImageData));
    }

    @Override
    public boolean isPasswordLogin() {
        return loginMode;
    }

    @Override
    public void openMainScreen() {
        Bundle bundle = new Bundle();
        // The main screen receives the string "loginTag" under the key of the same name.
        bundle.putString("loginTag", "loginTag");
        navigateWithBundle("/main/MainActivity", bundle);
    }


    /**
     * An inner class, so it can call the activity's error setters directly.
     */
    class ErrorClearingWatcher implements TextWatcher {
        private EditText editText;

        private ErrorClearingWatcher(EditText editText) {
            this.editText = editText;
        }

        /**
         * Only afterTextChanged acts; this callback and onTextChanged are left empty.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int id = editText.getId();

            // Chooses by view id. login_account clears the username error, login_pwd the password
            // error, et_phone the phone error, edt_confirm_pwd the phone-login captcha error,
            // et_captcha the SMS code error and edit_sms_code the password-login captcha error.
            // Any other id is ignored.
            switch (id) {
                case R.id.login_account:
                    setUserNameError(false, "");
                    break;

                case R.id.login_pwd:
                    setPasswordError(false, "");
                    break;

                case R.id.et_phone:
                    setPhoneError(false, "");
                    break;

                case R.id.edt_confirm_pwd:
                    setPhoneLoginCaptchaError(false, "");
                    break;

                case R.id.et_captcha:
                    setSmsCodeError(false, "");
                    break;

                case R.id.edit_sms_code:
                    setPasswordLoginCaptchaError(false, "");
                    break;

                default:
                    break;
            }

        }
    }
}
