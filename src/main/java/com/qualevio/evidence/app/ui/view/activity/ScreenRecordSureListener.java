package com.qualevio.evidence.app.ui.view.activity;

import com.qualevio.evidence.app.MyAppAplicition;
import com.qualevio.evidence.app.c.ScreenRecorder;

import java.io.File;

/**
 * 屏幕录制类监听接口
 */
class ScreenRecordSureListener implements ScreenRecorder.RecordListener {
    final ScreenRecordSureActivity activity;

    ScreenRecordSureListener(ScreenRecordSureActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRecordStart() {
        // The floating window and the agreed flag are set only once recording has actually
        // started.
        this.activity.showFloatingWindow();
        MyAppAplicition.getInstance().setAgreed(true);
    }

    @Override
    public void onRecordCancel() {
    }

    @Override
    public void onRecordStop() {
        this.activity.navigate("/me/ScreenRecordActivity");
        // Clears the flag set in onRecordStart, so the two stay paired.
        MyAppAplicition.getInstance().setAgreed(false);
    }

    @Override
    public void onRecordResult(File fileOut) {
        this.activity.nameDialog.show();
        // The listener captures this fileOut. Uploading happens only when the dialog is confirmed,
        // and it sends the name typed in the dialog with the file.
        this.activity.nameDialog.setListener(name -> this.activity.presenter.uploadScreenRecord(name, fileOut));
    }
}
