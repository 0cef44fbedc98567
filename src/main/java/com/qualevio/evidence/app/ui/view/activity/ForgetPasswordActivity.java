/*
 * Runs the password reset screen, where the user enters a phone number, an image captcha, an SMS
 * code and a new password. The presenter reads these through the four getters and reports problems
 * through the four set...Error methods. Taps on send-code and on the captcha image go to the
 * presenter, showCaptcha displays the new captcha, and the countdown from getSmsCodeTimer is tied
 * to the send-code button. Editing any field hides that field's error through
 * ErrorClearingWatcher, and closeScreen ends the screen with RESULT_OK.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;
import com.qualevio.common.lib.util.BitmapLoader;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.verification.SmsCodeTimer;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.AccountView;
import com.qualevio.evidence.app.ui.presenter.ForgetPasswordPresenterImp;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

@Route(path = "/login/ForgetPasswordSecondActivity")
public class ForgetPasswordActivity extends BaseCommonActivity<AccountView, ForgetPasswordPresenterImp> implements AccountView {
   private Button sendCodeButton;
   private EditText captchaInput;
   private EditText phoneInput;
   private EditText codeInput;

   private SmsCodeTimer countDown;
   private TextView captchaError;
   private TextView phoneError;
   private TextView codeError;

   private TextView passwordError;
   private ImageView captchaImage;
   EditText passwordInput;
   private CompoundButton.OnCheckedChangeListener visibilityListener;

   /**
    * The visibility listener is built when the activity is constructed and attached to the
    * password checkbox in initViews.
    */
   public ForgetPasswordActivity() {
      this.visibilityListener = new PasswordToggleListener(this);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_forget_password);
   }

   @Override
   protected void onDestroy() {
      if (this.countDown != null) {
         this.countDown.stop();
      }

      super.onDestroy();
   }

   @Override
   protected void initImmersionBar() {
      ImmersionBar immersionBar = ImmersionBar.with(this);
      immersionBar.statusBarDarkFont(false).init();
   }

   @Override
   protected void initViews() {
      super.initViews();
      // Field names follow each view's role in this class, not its layout id: the phone input is
      // id_input_confirm, the captcha input id_input_password and the new password
      // id_input_account.
      this.phoneError = this.findViewById(R.id.id_uncertain);
      this.captchaError = this.findViewById(R.id.id_secret_error);
      this.codeError = this.findViewById(R.id.id_code_error);
      this.passwordError = this.findViewById(R.id.id_other_error);
      this.phoneInput = this.findViewById(R.id.id_input_confirm);
      this.captchaInput = this.findViewById(R.id.id_input_password);
      this.sendCodeButton = this.findViewById(R.id.id_send_code);
      this.passwordInput = this.findViewById(R.id.id_input_account);
      this.codeInput = this.findViewById(R.id.id_input_code);
      Button submitButton = this.findViewById(R.id.id_register);
      this.captchaImage = this.findViewById(R.id.id_code_image);
      // throttleFirst passes the first tap and drops further taps within the next 1000 ms, so a
      // quick double tap sends only one reset request.
      RxView.clicks(submitButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe((Action1<Void>) (ignored) -> {
         this.presenter.resetPassword();
      });
      this.sendCodeButton.setOnClickListener((view) -> {
         this.presenter.sendVerifyCode();
      });
      ((CheckBox)this.findViewById(R.id.id_password_check)).setOnCheckedChangeListener(this.visibilityListener);
      this.findViewById(R.id.id_back).setOnClickListener((view) -> {
         this.finish();
      });
      this.captchaImage.setOnClickListener((view) -> {
         this.presenter.loadCaptcha();
      });
      // Each input gets its own watcher, which finds the matching error label from that input's
      // view id.
      this.phoneInput.addTextChangedListener(new ForgetPasswordActivity.ErrorClearingWatcher(this.phoneInput));
      this.captchaInput.addTextChangedListener(new ForgetPasswordActivity.ErrorClearingWatcher(this.captchaInput));
      this.passwordInput.addTextChangedListener(new ForgetPasswordActivity.ErrorClearingWatcher(this.passwordInput));
      this.codeInput.addTextChangedListener(new ForgetPasswordActivity.ErrorClearingWatcher(this.codeInput));
   }

   @Override
   protected ForgetPasswordPresenterImp createPresenter() {
      return new ForgetPasswordPresenterImp();
   }

   @Override
   public SmsCodeTimer getSmsCodeTimer() {
      if (this.countDown == null) {
         this.countDown = new SmsCodeTimer(this.sendCodeButton, ForgetPasswordActivity.class);
      }

      return this.countDown;
   }

   @Override
   public void hideLoading() {
      this.dismissLoading();
   }

   @Override
   public void showCaptcha(String captcha) {
      this.captchaImage.setImageBitmap(BitmapLoader.loadBitmap(captcha));
   }

   @Override
   public void setPhoneError(boolean visible, String content) {
      if (visible) {
         this.phoneError.setVisibility(View.VISIBLE);
      } else {
         this.phoneError.setVisibility(View.GONE);
      }

      this.phoneError.setText(content);
   }

   @Override
   public void setCaptchaError(boolean visible, String content) {
      if (visible) {
         this.captchaError.setVisibility(View.VISIBLE);
      } else {
         this.captchaError.setVisibility(View.GONE);
      }

      this.captchaError.setText(content);
   }

   @Override
   public void setSmsCodeError(boolean visible, String content) {
      if (visible) {
         this.codeError.setVisibility(View.VISIBLE);
      } else {
         this.codeError.setVisibility(View.GONE);
      }

      this.codeError.setText(content);
   }

   @Override
   public void setPasswordError(boolean visible, String content) {
      if (visible) {
         this.passwordError.setVisibility(View.VISIBLE);
      } else {
         this.passwordError.setVisibility(View.GONE);
      }

      this.passwordError.setText(content);
   }

   @Override
   public void closeScreen() {
      // RESULT_OK tells the caller the reset completed.
      this.setResult(RESULT_OK);
      this.finish();
   }

   @Override
   public String getCaptcha() {
      return this.captchaInput.getText().toString();
   }

   @Override
   public String getSmsCode() {
      return this.codeInput.getText().toString();
   }

   @Override
   public String getPhone() {
      return this.phoneInput.getText().toString();
   }

   @Override
   public String getPassword() {
      return this.passwordInput.getText().toString();
   }

   @Override
   public void detachView() {
      // Shows the loading indicator that hideLoading later dismisses.
      this.showLoading();
   }

   /**
    * Clears the error of the field it watches after every edit, so a stale message disappears as
    * soon as the user types.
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
         // The view id selects the label: id_input_account is the password, id_input_code the SMS
         // code, id_input_confirm the phone and id_input_password the captcha; any other id
         // changes nothing.
         switch(this.editText.getId()) {
         case R.id.id_input_account:
            ForgetPasswordActivity.this.setPasswordError(false, "");
            break;
         case R.id.id_input_code:
            ForgetPasswordActivity.this.setSmsCodeError(false, "");
            break;
         case R.id.id_input_confirm:
            ForgetPasswordActivity.this.setPhoneError(false, "");
            break;
         case R.id.id_input_password:
            ForgetPasswordActivity.this.setCaptchaError(false, "");
         }

      }
   }
}
