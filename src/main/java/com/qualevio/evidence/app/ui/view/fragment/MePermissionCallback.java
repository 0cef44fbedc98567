/*
 * Answers the photo-source dialog on the profile screen. Each choice first requests runtime
 * permissions through the fragment's RxPermissions instance and acts only when they are granted.
 * Camera opens the fragment's own capture flow, and album opens a single-image Matisse picker.
 */
package com.qualevio.evidence.app.ui.view.fragment;

import android.Manifest;

import com.qualevio.common.lib.dialog.TakePhotoDialog;
import com.qualevio.common.lib.picker.PickerImageEngine;
import com.qualevio.common.lib.util.FileUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import rx.functions.Action1;

/**
 * 拍照/相册权限结果回调
 */
class MePermissionCallback implements TakePhotoDialog.PickListener {

    final MeFragment fragment;

    MePermissionCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotograph() {
        // A denied request ends here with no message.
        fragment.rxPermissions.request(new String[]{
                Manifest.permission.CAMERA
        }).subscribe((Action1<Boolean>) granted -> {
            if (granted) {
                FileUtils.createAppDirs();
                // The request code and output file name go unchanged to the fragment's
                // openImageFetch, after the app directories are created.
                fragment.openImageFetch(119, "anarticle.jpg");
            }
        });
    }

    @Override
    public void onAlbum() {
        // With RxPermissions, the emitted Boolean is true only when every listed permission is
        // granted.
        fragment.rxPermissions.request(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        }).subscribe((Action1<Boolean>) granted -> {
            if (granted) {
                // The picker allows images only, one selection and in-picker capture. Captures are
                // stored through the FileProvider authority given here, which must match a
                // provider declared for the app. The result comes back to the activity's
                // onActivityResult with request code 358.
                Matisse.from(fragment.activity)
                        .choose(MimeType.ofImage(), false)
                        .maxSelectable(1)
                        .restrictOrientation(-1)
                        .thumbnailScale(0.85F)
                        .countable(true)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "com.qualevio.evidence.app.fileprovider"))
                        .imageEngine(new PickerImageEngine())
                        .forResult(358);
            }
        });
    }
}
