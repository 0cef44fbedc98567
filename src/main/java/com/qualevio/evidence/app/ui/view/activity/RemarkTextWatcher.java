/*
 * Refreshes a character count on the remark screen after each edit.
 */
package com.qualevio.evidence.app.ui.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.qualevio.evidence.app.R;

/**
 * Shows the remark's length in the count line as it is typed.
 */
class RemarkTextWatcher implements TextWatcher {
    final EvidenceRemarkActivity activity;

    RemarkTextWatcher(EvidenceRemarkActivity activity) {
        this.activity = activity;
    }

    /**
     * Only afterTextChanged acts; this callback and the next are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts the whole current text, not just the edit. For example, typing "abc" fills the
        // count string with "3". The activity's countView must be set before typing starts.
        activity.countView.setText(activity.getString(R.string.hint_remark_count, String.valueOf(s.length())));
    }
}
