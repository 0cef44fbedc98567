/*
 * Lets the screen-record dialog close its activity on the positive button; the negative button
 * does nothing, so the activity stays open.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.qualevio.common.lib.util.DialogUtils;

class ScreenRecordCallback implements DialogUtils.DialogCallback {
    final ScreenRecordSureActivity activity;

    ScreenRecordCallback(ScreenRecordSureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        this.activity.finish();
    }

    @Override
    public void onNegative() {

    }
}
