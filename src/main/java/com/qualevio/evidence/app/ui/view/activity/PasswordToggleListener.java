/*
 * Switches the forget-password screen's password field between shown and hidden text as a toggle
 * changes, and keeps the caret at the end.
 */
package com.qualevio.evidence.app.ui.view.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.widget.CompoundButton;

class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ForgetPasswordActivity activity;

    PasswordToggleListener(ForgetPasswordActivity forgetPasswordActivity) {
        activity = forgetPasswordActivity;
    }

    // 切换密码明文/密文显示，并把光标移到末尾
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        Editable etable = activity.passwordInput.getText();
        // Puts the caret after the last character once the input type has changed.
        Selection.setSelection(etable, etable.length());
    }
}
