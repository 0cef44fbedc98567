package com.qualevio.evidence.app.ui.view.activity;

import android.os.Bundle;

import com.qualevio.common.lib.util.DialogUtils;

class TelephoneRecordingMainCallback implements DialogUtils.DialogCallback {
    final TelephoneRecordingMainActivity activity;

    TelephoneRecordingMainCallback(TelephoneRecordingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        // Mode 0 goes straight to the recording confirmation screen. Mode 1 first collects
        // operator details, tagged 8. Any other mode does nothing. Both paths carry the typed
        // number under callerNumberKey.
        if (this.activity.presenter.getMode() == 0) {
            Bundle bundle = new Bundle();
            bundle.putString(OperatorInfoActivity.callerNumberKey, this.activity.phoneNumberView.getText().toString());
            this.activity.navigateWithBundle("/main/TelephoneRecordingSureActivity", bundle);
        } else if (this.activity.presenter.getMode() == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt(OperatorInfoActivity.typeKey, 8);
            bundle.putString(OperatorInfoActivity.callerNumberKey, this.activity.phoneNumberView.getText().toString());

            this.activity.navigateWithBundle("/main/OperatorInfoActivity", bundle);
        }
    }

    @Override
    public void onNegative() {
        // Declining reopens the bind dialog.
        this.activity.showBindDialog();
    }
}
