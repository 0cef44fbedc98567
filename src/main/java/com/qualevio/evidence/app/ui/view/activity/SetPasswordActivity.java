/*
 * Form for changing the password. initViews binds the three password fields and gives each one a
 * checkbox that switches between hidden and visible text. The submit button hands off to
 * presenter.submitNewPassword, and closeScreen finishes the activity. The header's left button and
 * the "forgot password" link lead away without submitting.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.ui.presenter.SetPasswordPresenterImp;
import com.qualevio.evidence.app.view.contract.ProductView;

/**
 * Password change form. The presenter reads getOldPassword(), getNewPassword() and
 * getConfirmPassword().
 */
@Route(path = "/login/SetPasswordActivity")
public class SetPasswordActivity extends BaseCommonActivity<ProductView, SetPasswordPresenterImp> implements ProductView {
    /**
     * Assigned in initViews, so the getters below work only after it has run.
     */
    private EditText passwordInput;
    private EditText confirmInput;
    private EditText originalInput;

    @Override
    public String getConfirmPassword() {
        return confirmInput.getText().toString();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public String getOldPassword() {
        return originalInput.getText().toString();
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
    }

    @Override
    public String getNewPassword() {
        return passwordInput.getText().toString();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.set_password);
        setLeftButton(getString(R.string.setting_reset), v -> finish());
        // Submission is handled entirely by the presenter, which then reads the three fields
        // through the getters.
        setRightButtonRes(R.string.setting_submit, v -> presenter.submitNewPassword());
        passwordInput = findViewById(R.id.input_new_password);
        confirmInput = findViewById(R.id.input_new_password_match);
        originalInput = findViewById(R.id.input_origin_password);
        CheckBox newPasswordCheckbox = findViewById(R.id.cb_set_password_new);
        CheckBox newPasswordMatchCheckbox = findViewById(R.id.cb_set_password_new_match);
        CheckBox originPasswordCheckbox = findViewById(R.id.cb_set_password_origin);
        newPasswordCheckbox.setOnCheckedChangeListener(new PasswordVisibilityListener(passwordInput));
        newPasswordMatchCheckbox.setOnCheckedChangeListener(new PasswordVisibilityListener(confirmInput));
        originPasswordCheckbox.setOnCheckedChangeListener(new PasswordVisibilityListener(originalInput));
        // Opens the forgotten-password route instead of this form.
        findViewById(R.id.text_forget_password).setOnClickListener(v ->  navigate("/login/ForgetPasswordSecondActivity"));
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    protected SetPasswordPresenterImp createPresenter() {
        return new SetPasswordPresenterImp();
    }

    /**
     * Each instance is bound to one field, so toggling one checkbox never changes the other
     * fields.
     */
    private static class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
        private EditText editText;

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checked shows plain text through the visible-password variation. Unchecked masks it
            // again, and the field stays in the text class either way.
            if (isChecked) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Changing the input type can move the cursor, so it is put back at the end of the
            // current text and typing goes on from there.
            Editable etable = editText.getText();
            Selection.setSelection(etable, etable.length());
        }

        private PasswordVisibilityListener(EditText editText) {
            this.editText = editText;
        }
    }
}
