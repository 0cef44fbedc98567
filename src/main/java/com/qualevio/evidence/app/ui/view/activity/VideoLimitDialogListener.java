/*
 * Callback given to the one-hour limit dialog of the video screen; it holds the activity it was
 * built with.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.qualevio.common.lib.util.DialogUtils;

class VideoLimitDialogListener implements DialogUtils.DialogCallback {

    final CameraKitVideoActivity activity;

    VideoLimitDialogListener(CameraKitVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
    }

    @Override
    public void onNegative() {
    }
}
