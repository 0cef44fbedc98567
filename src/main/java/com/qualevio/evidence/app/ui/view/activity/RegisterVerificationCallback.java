/*
 * Confirms the registration verification dialog: the positive button returns result code 291 to
 * the caller and closes the activity, while the negative button leaves the activity open.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.qualevio.common.lib.util.DialogUtils;

class RegisterVerificationCallback implements DialogUtils.DialogCallback {
    final RegisterVerificationActivity activity;

    RegisterVerificationCallback(RegisterVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        this.activity.setResult(291);
        this.activity.finish();

    }

    @Override
    public void onNegative() {

    }
}
