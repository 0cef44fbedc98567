/*
 * Screen for binding a phone number, built like the e-mail binding screen: codeButton asks the
 * presenter to send an SMS code, a separate submit button submits, and the presenter reads the
 * inputs through getPhone and getPhoneCode. getSmsCodeTimer hands out one countdown on codeButton,
 * closeScreen finishes, and the skip button in the title finishes without binding.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;

import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.verification.SmsCodeTimer;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.SecurityView;
import com.qualevio.evidence.app.ui.presenter.BindPhonePersenter;

/**
 * 绑定手机页面
 */
@Route(path = "/me/BindPhoneActivity")
public class BindPhoneActivity extends BaseCommonActivity<SecurityView, BindPhonePersenter> implements SecurityView {

    private EditText phoneInput;
    private EditText codeInput;
    private SmsCodeTimer countDown;
    private Button codeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_bind_phone);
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
        setTitle(R.string.profile_bind_phone);
        //左侧按钮
        setLeftButton(getString(R.string.bind_phone_skip), v -> finish());
        //左侧按钮
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        phoneInput = findViewById(R.id.phone_no);
        codeInput = findViewById(R.id.input_captcha);
        // Must be bound before the first getSmsCodeTimer call, because the countdown is built
        // around this button.
        codeButton = findViewById(R.id.bind_phone_get_captcha);
        // codeButton requests the SMS code and is the button the countdown is attached to.
        codeButton.setOnClickListener(v -> presenter.sendPhoneCode());
        // Unlike the e-mail screen, submission comes from a button in the layout rather than the
        // title's right button.
        findViewById(R.id.bind_phone_submit).setOnClickListener(v -> presenter.submitPhoneBinding());
    }

    @Override
    protected BindPhonePersenter createPresenter() {
        return new BindPhonePersenter();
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
        // Finishes without setting a result, so a caller that opened this screen for a result
        // receives RESULT_CANCELED.
        finish();
    }

    @Override
    public SmsCodeTimer getSmsCodeTimer() {
        // Created lazily on codeButton and reused, so repeated sends share one countdown.
        return countDown == null ? (countDown = new SmsCodeTimer(codeButton, BindPhoneActivity.class)) : countDown;
    }

    @Override
    public String getPhone() {
        // Raw text with no trimming; any check happens outside this class.
        return phoneInput.getText().toString();
    }

    @Override
    public String getPhoneCode() {
        return codeInput.getText().toString();
    }

}
