/*
 * Phone-recording entry screen. It shows the device's line number, or the logged-in user's stored
 * phone when the SIM gives none, with any "+86" prefix removed. It also offers a bottom dialog for
 * binding a number by SMS code, whose send and submit actions pass the typed number and code to
 * the presenter. Results come back through the RecordView methods: onSuccess closes the dialog,
 * showMessage replaces the number text, and detachView and hideProgress show and hide loading. One
 * SmsCodeTimer per dialog, bound to that dialog's send-code button, is handed out through
 * getSmsCodeTimer and stopped when a newer dialog opens or the activity is destroyed.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qualevio.common.lib.util.DialogUtils;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.verification.SmsCodeTimer;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.RecordView;
import com.qualevio.evidence.app.ui.presenter.TelephoneRecordingMainPersenter;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

@Route(path = "/main/TelephoneRecordingMainActivity")
public class TelephoneRecordingMainActivity extends BaseCommonActivity<RecordView, TelephoneRecordingMainPersenter>
        implements RecordView  {

    /**
     * Filled in initViews from telephony or the stored user, and overwritten by any text passed to
     * showMessage.
     */
    TextView phoneNumberView;

    private Button sendCodeButton;

    private Dialog dialog;

    /**
     * Timer of the most recently opened bind dialog; null until the first dialog is built.
     */
    private SmsCodeTimer smsCodeTimer;


    /**
     * Called only after READ_PHONE_STATE is granted in initViews. getLine1Number can yield null or
     * an empty string, and the caller then falls back to the stored user's phone.
     */
    private String getPhoneNumber(){
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getLine1Number();
    }


    /**
     * Each call inflates a new layout and replaces the dialog field, so onSuccess and onDestroy
     * only ever act on the latest dialog.
     */
    final void showBindDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bind_phone, null);
        dialog = new Dialog(this, R.style.dialog_green);
        EditText phoneEditText = view.findViewById(R.id.edit_phone);
        View cancelView = view.findViewById(R.id.cancel);
        cancelView.setOnClickListener(v -> dialog.dismiss());


        // Must be assigned before getSmsCodeTimer() below, because a new SmsCodeTimer is bound to
        // sendCodeButton.
        sendCodeButton = view.findViewById(R.id.btn_send_verify_code);

        // Stops and clears any timer from an earlier dialog. Without the null, getSmsCodeTimer would
        // hand back the old timer, still bound to the previous dialog's button.
        if(smsCodeTimer != null){
            smsCodeTimer.stop();
            smsCodeTimer = null;
        }
        // The field was just cleared, so this builds a new timer around this dialog's
        // sendCodeButton and stores it.
        smsCodeTimer = getSmsCodeTimer();

        EditText verifyEditText = view.findViewById(R.id.edit_verify_code);
        verifyEditText.setTextColor(getResources().getColor(R.color.bc_green_5));
        verifyEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

        view.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String phoneNumber = phoneEditText.getText().toString();
            String smsCode = verifyEditText.getText().toString();
            // Number and code go to the presenter exactly as typed; nothing here rejects empty
            // input.
            presenter.verifyPhone(phoneNumber, smsCode);
        });
        sendCodeButton.setOnClickListener(v -> {
            String phoneNumber = phoneEditText.getText().toString();
            presenter.sendVerifyCode(phoneNumber);
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); //可以改变dialog的位置

        WindowManager windowManager = dialogWindow.getWindowManager();
        Display display = windowManager.getDefaultDisplay();  // 获取屏幕宽、高用
        // Full display width in pixels; the layout params below make the dialog span the screen at
        // content height.
        int width = display.getWidth();

        //设置dialog的宽为屏幕的宽
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view, layoutParams);
        dialog.setOnDismissListener(dialog -> {
        });
        // Back press and outside touches are both ignored, so the dialog closes only via its
        // cancel view, onSuccess or onDestroy.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onSuccess() {
        // Null until the bind dialog has been opened at least once.
        if(dialog != null)
            dialog.dismiss();
    }

    @Override
    public void showMessage(String text) {
        // Incoming text replaces the displayed phone number rather than appearing elsewhere.
        phoneNumberView.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telephone_recording_main);
    }

    @Override
    protected void onDestroy() {
        // Stops any countdown still running for the last dialog's button before the screen goes
        // away.
        if(smsCodeTimer != null)
            smsCodeTimer.stop();
        // A bind dialog still showing goes with the activity.
        if(dialog != null)
            dialog.dismiss();

        super.onDestroy();
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setTitle(R.string.module_phone_record);
        rightButton.setTextColor(getResources().getColor(R.color.bc_green_book));
        phoneNumberView = findViewById(R.id.text_phone_number);

        setRightButtonRes(R.string.title_show_example, v -> {
            Bundle data = new Bundle();
            data.putLong("DATA", 8);
            navigateWithBundle("/main/InstructionsShowActivity", data);
        });
        findViewById(R.id.layout_bound_phone).setOnClickListener(v -> {
            showBindDialog();
        });
        findViewById(R.id.layout_how_to_call).setOnClickListener(v ->
                DialogUtils.showCustomDialog(TelephoneRecordingMainActivity.this, -1, getString(R.string.how_to_call),
                        getString(R.string.how_to_call_content),
                        getString(R.string.go_setting),
                        getString(R.string.cancel), new TelephoneRecordingMainCallback(TelephoneRecordingMainActivity.this)));

        // The request is posted to the number view, so it runs after the view is attached and laid
        // out.
        RxPermissions rxPermissions = new RxPermissions(this);
        phoneNumberView.post(()->{
            rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                    .subscribe((Action1<Boolean>) hasPermission->{
                        // If the permission is refused, the number view keeps its layout text.
                        if(hasPermission){
                            String phone = getPhoneNumber();
                            // Strips the country prefix, e.g. "+86123" becomes "123". An empty
                            // result then triggers the fallback below.
                            if(!StringUtils.isEmpty(phone)){
                                phone = phone.replace("+86","");
                            }
                            if(StringUtils.isEmpty(phone)){
                                // Relies on a logged-in user whose data and phone are non-null; a
                                // null anywhere in this chain throws inside the subscriber.
                                phone = UserManager.getInstance().getUser().getData().getPhone().replace("+86","");
                            }
                            phoneNumberView.setText(phone);
                        }
                    });
        });


    }

    @Override
    protected TelephoneRecordingMainPersenter createPresenter() {
        return new TelephoneRecordingMainPersenter();
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    public SmsCodeTimer getSmsCodeTimer() {
        // While the field is null, each call builds a fresh timer around the current
        // sendCodeButton without storing it; showBindDialog is what keeps the timer it receives.
        if(smsCodeTimer == null)
            return new SmsCodeTimer(sendCodeButton, TelephoneRecordingMainActivity.class);
        return smsCodeTimer;
    }

    @Override
    public void detachView() {
        // Despite its name, this shows the loading indicator; hideProgress dismisses it.
        showLoading();
    }
}
