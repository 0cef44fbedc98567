package com.qualevio.evidence.app.ui.view.fragment;

import android.Manifest;

import com.qualevio.common.lib.dialog.TakePhotoDialog;
import com.qualevio.common.lib.image.MatisseImageEngine;
import com.qualevio.common.lib.util.FileUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import j.c.b_2;

/**
 * 拍照/相册权限结果回调
 */
class MePermissionCallback implements TakePhotoDialog.PickListener {

    final MeFragment fragment;

    MePermissionCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Taking a photo needs only CAMERA. If it is denied, nothing happens.
     */
    @Override
    public void onPhotograph() {
        fragment.permissionHelper.b(new String[]{
                Manifest.permission.CAMERA
        }).a((b_2<Boolean>) granted -> {
            if (granted) {
                // The app directories are created before capture so the photo file has a folder to
                // go into.
                FileUtils.createAppDirs();
                fragment.openImageFetch(119, "anarticle.jpg");
            }
        });
    }

    @Override
    public void onAlbum() {
        // Picking from the album asks for storage and camera together, and opens only if the
        // result is granted.
        fragment.permissionHelper.b(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        }).a((b_2<Boolean>) granted -> {
            if (granted) {
                // The capture strategy's authority must match a FileProvider declared in the
                // manifest, or photos taken from the picker cannot be shared.
                Matisse.from(fragment.activity)
                        .choose(MimeType.a(), false)
                        .b(1)
                        .c(-1)
                        .thumbnailScale(0.85F)
                        .b(true)
                        .a(true)
                        .captureStrategy(new CaptureStrategy(true, "com.bitong.frame.app.fileprovider"))
                        .imageEngine(new MatisseImageEngine())
                        .a(358);
            }
        });
    }
}
