package com.qualevio.evidence.app.ui.view.activity;

import com.qualevio.common.lib.util.DialogUtils;

import java.io.File;

class FileOpenCallback implements DialogUtils.DialogCallback {

    final CertificateDownloadListener listener;

    FileOpenCallback(CertificateDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPositive() {
        // The positive button opens the file at the listener's save path; the negative button does
        // nothing.
        listener.activity.openFile(listener.activity, new File(listener.savePath));
    }

    @Override
    public void onNegative() {

    }
}
