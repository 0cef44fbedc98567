package com.qualevio.evidence.app.ui.view.activity;

import com.wonderkiln.camerakit.m;
import com.wonderkiln.camerakit.n;
import com.wonderkiln.camerakit.p;
import com.wonderkiln.camerakit.q;
import com.wonderkiln.camerakit.r;

import com.qualevio.common.lib.util.FileUtils;

import j.a.b.a_2;
import j.h_2;

/**
 * Each image result moves its file to the path given at construction and reports the outcome to
 * ResultSubscriber.
 */
class CameraImageListener implements p {
    final CameraKitVideoActivity activity;
    final String path;

    CameraImageListener(CameraKitVideoActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void a(m cameraKitError) {

    }

    @Override
    public void a(n cameraKitEvent) {

    }

    @Override
    public void a(r cameraKitImage) {
        final String path = CameraImageListener.this.path;

        // Move the captured file to the target path off the main thread
        h_2.a((h_2.a_2<Object>) subscriber -> {
            // A failed rename reports an error with a bare Throwable, so the receiver gets no
            // message or cause.
            if (FileUtils.renameFile(cameraKitImage.d().getAbsolutePath(), path)) {
                // Emits the target path, where the file now lives.
                subscriber.onNext(path);
            } else {
                subscriber.onError(new Throwable());
            }
        }).b(j.g.a_2.b())
                .a(a_2.a())
                .a(new ResultSubscriber(CameraImageListener.this));
    }

    @Override
    public void a(q cameraKitVideo) {

    }
}
