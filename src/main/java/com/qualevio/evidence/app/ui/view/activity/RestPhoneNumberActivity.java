/*
 * Screen for changing the account phone, wired to a RestPhoneNumberPresenter through the
 * SettingsHeaderView contract. initViews finds the send-code button and both inputs, stores the
 * single SmsCodeTimer bound to that button, and routes the two button taps to the presenter. The
 * getters hand back the entered values, and closeScreen simply finishes the activity.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.verification.SmsCodeTimer;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.SettingsHeaderView;
import com.qualevio.evidence.app.ui.presenter.RestPhoneNumberPresenter;

/**
 * Change-phone screen: submit requests an SMS code and updatePhone sends the change. getSmsCode
 * returns the code and getPhone the phone number.
 */
@Route(path = "/me/RestPhoneNumberActivity")
public class RestPhoneNumberActivity extends BaseCommonActivity<SettingsHeaderView, RestPhoneNumberPresenter> implements SettingsHeaderView {

    private Button sendCodeButton;
    private EditText phoneEdit;
    private EditText codeEdit;
    private SmsCodeTimer smsCodeTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_rest_phone_number_layout);
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setTitle(R.string.setting_risk_management);
        sendCodeButton = findViewById(R.id.submit);
        phoneEdit = findViewById(R.id.phone);
        codeEdit = findViewById(R.id.verifyCode);
        findViewById(R.id.updatePhone).setOnClickListener(v -> presenter.updateMobile());
        // This must run after sendCodeButton is found, because the timer is bound to that button.
        smsCodeTimer = getSmsCodeTimer();
        // Unlike the registration screen, these taps are not throttled, so every tap calls
        // sendVerifyCode.
        sendCodeButton.setOnClickListener(v -> presenter.sendVerifyCode());
        TextView verify = findViewById(R.id.verify);
        verify.setText(getString(R.string.risk_management));
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    public String getSmsCode() {
        return codeEdit.getText().toString();
    }

    /**
     * Finishes without setting a result, so the caller sees the default canceled result.
     */
    @Override
    public void closeScreen() {
        this.finish();
    }

    @Override
    public String getPhone() {
        return phoneEdit.getText().toString();
    }

    /**
     * Creates the timer on the first call and stores it, so every later call gets the same
     * instance bound to sendCodeButton. Calling it before initViews has found the button would
     * bind the timer to a null button.
     */
    @Override
    public SmsCodeTimer getSmsCodeTimer() {
        if (smsCodeTimer == null) {
            smsCodeTimer = new SmsCodeTimer(sendCodeButton, RestPhoneNumberActivity.class);
        }
        return smsCodeTimer;
    }

    @Override
    protected RestPhoneNumberPresenter createPresenter() {
        return new RestPhoneNumberPresenter();
    }

    @Override
    public void detachView() {
        super.showLoading();
    }

}
