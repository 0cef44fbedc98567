package com.qualevio.evidence.app.ui.view.activity;

import com.qualevio.common.lib.util.DialogUtils;

import java.io.File;

class FileOpenCallback implements DialogUtils.DialogCallback {

    final CertificateDownloadListener holder;

    FileOpenCallback(CertificateDownloadListener context) {
        this.holder = context;
    }

    @Override
    public void onPositive() {
        // The positive button opens the file at the holder's path; the negative button does
        // nothing.
        holder.activity.openFile(holder.activity, new File(holder.savePath));
    }

    @Override
    public void onNegative() {

    }
}
