/*
 * Screen for binding an e-mail address. The code button asks the presenter to send an e-mail code
 * and the title's right button submits; the presenter reads the inputs through getEmail and
 * getEmailCode and gets the countdown through getSmsCodeTimer, while closeScreen finishes the
 * screen. The skip button finishes without binding.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.verification.SmsCodeTimer;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.PrivacyView;
import com.qualevio.evidence.app.ui.presenter.BindEmailPersenter;

/**
 * 绑定邮箱
 */
@Route(path = "/me/BindEmailActivity")
public class BindEmailActivity extends BaseCommonActivity<PrivacyView, BindEmailPersenter> implements PrivacyView {

    private EditText emailInput;
    private EditText codeInput;
    private Button codeButton;
    private SmsCodeTimer countDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_bind_email);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is only created on the first getSmsCodeTimer, so it can still be null here.
        if (countDown != null)
            countDown.stop();
    }

    @Override
    protected void initViews() {
        super.initViews();
        //显示返回按钮
        showBackButton();
        //设置标题
        setTitle(R.string.auto_get_sms_bind_email);
        //左侧按钮
        setLeftButton(getString(R.string.bind_email_skip), v -> finish());
        // Both inputs are bound here and are read only when the presenter calls the getters.
        emailInput = findViewById(R.id.email_address);
        codeInput = findViewById(R.id.email_input_captcha);
        // The title's right button submits. codeButton below only requests the e-mail code.
        setRightButtonRes(R.string.bind_phone_submit, v -> presenter.submitEmailBinding());
        codeButton = findViewById(R.id.bind_email_get_captcha);
        codeButton.setOnClickListener(v -> presenter.sendEmailCode());
    }

    @Override
    protected BindEmailPersenter createPresenter() {
        return new BindEmailPersenter();
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public SmsCodeTimer getSmsCodeTimer() {
        // Created around codeButton on the first call, so initViews must have run by then; later
        // calls return the same instance, and that instance is the one onDestroy stops.
        return countDown == null ? (countDown = new SmsCodeTimer(codeButton, BindEmailActivity.class)) : countDown;
    }

    @Override
    public String getEmailCode() {
        // Returns the raw text with no trimming or checks.
        return codeInput.getText().toString();
    }

    @Override
    public String getEmail() {
        return emailInput.getText().toString();
    }

}
