/*
 * Dialog callback for the live recording result screen; its positive and negative actions both do
 * nothing.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.qualevio.common.lib.util.DialogUtils;

class RecordingResultListener implements DialogUtils.DialogCallback {
    final LiveRecordingResultActivity activity;

    RecordingResultListener(LiveRecordingResultActivity liveRecordingResultActivity) {
        activity = liveRecordingResultActivity;
    }

    @Override
    public void onPositive() {
    }

    @Override
    public void onNegative() {
    }
}
