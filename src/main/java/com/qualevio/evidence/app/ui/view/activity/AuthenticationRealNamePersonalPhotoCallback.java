/*
 * Handles the photo dialog's camera and album choices for the personal real-name screen.
 * Permissions are requested through the activity's permissions object, and nothing happens unless
 * the emitted flag is true. Taking a photo creates the app directories, then calls openImageFetch
 * with request code 837 and file name anarticle.jpg. Choosing the album opens a single-image
 * Matisse picker whose result comes back under request code 4660.
 */
package com.qualevio.evidence.app.ui.view.activity;

import android.Manifest;

import com.qualevio.common.lib.dialog.TakePhotoDialog;
import com.qualevio.common.lib.picker.PickerImageEngine;
import com.qualevio.common.lib.util.FileUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import rx.functions.Action1;

class AuthenticationRealNamePersonalPhotoCallback implements TakePhotoDialog.PickListener {
    final AuthenticationRealNamePersonalActivity activity;

    AuthenticationRealNamePersonalPhotoCallback(AuthenticationRealNamePersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotograph() {
        // 拍照
        this.activity.permissions.request(Manifest.permission.CAMERA).subscribe((Action1<Boolean>) granted -> {
            if (granted) {
                FileUtils.createAppDirs();
                activity.openImageFetch(837, "anarticle.jpg");
            }
        });

    }

    @Override
    public void onAlbum() {
        // 相册
        this.activity.permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe((Action1<Boolean>) granted -> {
            if (granted) {
                SelectionCreator album = Matisse.from(activity).choose(MimeType.ofImage(), false);
                album.maxSelectable(1);
                album.restrictOrientation(-1);
                album.thumbnailScale(0.85f);
                album.countable(true);
                album.capture(true);
                // Photos taken inside the picker go through this FileProvider authority, so it
                // must equal the provider declared in the manifest.
                album.captureStrategy(new CaptureStrategy(true, "com.qualevio.evidence.app.fileprovider"));
                album.imageEngine(new PickerImageEngine());
                album.forResult(4660);
            }
        });
    }
}
