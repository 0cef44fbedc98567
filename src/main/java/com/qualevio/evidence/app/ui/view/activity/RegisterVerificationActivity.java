/*
 * Second registration step, acting as the SettingsView for a RegisterVerificationPresenterImp. The
 * user enters a password and ticks the agreement, and the next button sends a throttled register
 * request to the presenter. The password, agreement state, phone and code are all offered through
 * this view's getters. showRegisteredDialog shows a one-button dialog that reports to a
 * RegisterVerificationCallback bound to this activity.
 */
package com.qualevio.evidence.app.ui.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.qualevio.common.lib.util.DialogUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.SettingsView;
import com.qualevio.evidence.app.ui.presenter.RegisterVerificationPresenterImp;

import rx.functions.Action1;

import java.util.concurrent.TimeUnit;

/**
 * Second registration step. The mobile and SMS code arrive as the extras "mobile" and "smscode";
 * getPhone returns the mobile and getSmsCode the code.
 */
public class RegisterVerificationActivity extends BaseCommonActivity<SettingsView, RegisterVerificationPresenterImp> implements SettingsView {

    private EditText passwordEdit;
    private CheckBox agreementCheckBox;
    private Button nextButton;
    /**
     * Built together with the field, so every dialog shown by showRegisteredDialog shares this one
     * callback.
     */
    private DialogUtils.DialogCallback dialogCallback = new RegisterVerificationCallback(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_verification);
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        // The password is typed into the view with id code.
        passwordEdit = findViewById(R.id.code);
        agreementCheckBox = findViewById(R.id.agreement);
        nextButton = findViewById(R.id.next);
        TextView agreementTextView = findViewById(R.id.agreementText);

        // Only the first tap in each 1000 ms window reaches presenter.register, so a fast double
        // tap registers once.
        RxView.clicks(nextButton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe((Action1<Void>) aVoid -> presenter.register());

        // the button's enabled state follows the agreement checkbox, and its background follows that state
        RxView.clicks(agreementCheckBox).map(aBoolean -> {
            // Each checkbox click copies its checked state onto the button, and the button's new
            // enabled state then picks the drawable; for example, unchecked gives false and so
            // btn_blue_disable. Nothing runs before the first click, so until then the button
            // keeps the state it was inflated with.
            RxView.enabled(nextButton).call(agreementCheckBox.isChecked());
            return nextButton.isEnabled();
        }).map(aBoolean -> aBoolean ? R.drawable.btn_blue_selector : R.drawable.btn_blue_disable).subscribe((Action1<Integer>) integer -> nextButton.setBackgroundResource(integer));
    }

    @Override
    public boolean isAgreementAccepted() {
        // Reads the checkbox directly at call time, not the button's enabled state.
        return agreementCheckBox.isChecked();
    }

    @Override
    public String getSmsCode() {
        return getIntent().getStringExtra("smscode");
    }

    @Override
    public String getPhone() {
        return getIntent().getStringExtra("mobile");
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public void showRegisteredDialog() {
        // The title, message and button text come from string resources, while -1 and false are
        // passed to DialogUtils as they stand.
        DialogUtils.showSingleButtonDialog(this, -1, false, getString(R.string.register_dialog_title),
                getString(R.string.register_info), getString(R.string.default_dialog_button_text),
                dialogCallback);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    protected RegisterVerificationPresenterImp createPresenter() {
        return new RegisterVerificationPresenterImp();
    }

    @Override
    public void detachView() {
        super.showLoading();
    }

}
