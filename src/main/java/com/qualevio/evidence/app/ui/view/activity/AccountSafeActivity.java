/*
 * Shows the stored user's phone number and e-mail and links to the reset-phone and reset-password
 * screens. The text is reread from UserManager on every onResume instead of being kept, so a
 * change made on one of those screens is visible on return.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.TextView;

import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.view.contract.DialogView;
import com.qualevio.evidence.app.ui.presenter.AccountSafePresenter;

@Route(path = "/me/AccountSafeActivity")
public class AccountSafeActivity extends BaseCommonActivity<DialogView, AccountSafePresenter> implements DialogView {
    private TextView phoneNumberView;
    private TextView emailView;

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on initViews having already assigned both text views; before that they are null.
        refreshAccountInfo();
    }

    @Override
    protected AccountSafePresenter createPresenter() {
        return new AccountSafePresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setTitle(R.string.me_account_safe);
        phoneNumberView = findViewById(R.id.account_safe_phone_number);
        emailView = findViewById(R.id.account_safe_email);
        // Both rows navigate by route path only, with no extras.
        findViewById(R.id.phone_layout).setOnClickListener(v -> navigate("/me/RestPhoneNumberActivity"));
        findViewById(R.id.reset_password).setOnClickListener(v -> navigate("/login/ForgetPasswordSecondActivity"));
    }

    /** The stored user's phone and e-mail, as the user center shows them. */
    private void refreshAccountInfo() {
        // The user and its data object are read without null checks, so a stored user with details
        // is a precondition of this screen.
        UserInfo.UserDetailsInfo details = UserManager.getInstance().getUser().getData();
        phoneNumberView.setText(details.getPhone());
        emailView.setText(details.getEmail());
    }
}
