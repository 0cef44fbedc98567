/*
 * Handles the two choices of a take-photo dialog for MobilePhonesSureActivity, capping the
 * activity's image list at 32 entries. The camera choice first asks for camera and storage
 * permissions. It then builds a new jpg path, stores it in activity.savedPath and opens the routed
 * camera screen with request code 837. The album choice checks the cap first, then opens the
 * Matisse image picker with request code 4660, limited to the slots still free.
 */
package com.qualevio.evidence.app.ui.view.activity;

import android.os.Bundle;

import com.qualevio.common.lib.dialog.TakePhotoDialog;
import com.qualevio.common.lib.picker.PickerImageEngine;
import com.qualevio.common.lib.util.FileUtils;
import com.qualevio.common.lib.util.TimeUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.c.StoragePaths;
import com.qualevio.evidence.app.verification.TipTextResolver;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import rx.functions.Action1;

class MobilePhonesSureCallback implements TakePhotoDialog.PickListener {
    final MobilePhonesSureActivity activity;

    MobilePhonesSureCallback(MobilePhonesSureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotograph() {
        activity.permissionRequester.request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE").subscribe((Action1<Boolean>) granted -> {
            if (granted) {
                // The cap is checked only after permission is granted. With 32 or more images the
                // user sees a toast and the camera screen is not opened.
                if (activity.imagePaths.size() >= 32) {
                    ToastUtils.getInstance().show(R.string.max_open_camera_count);
                } else {
                    FileUtils.mkdirs(new String[]{StoragePaths.photographDir});
                    String prefix = TipTextResolver.getTipText(activity, 11);
                    // The file name is prefix + current time + suffix + ".jpg" inside the
                    // photograph directory. The path is kept on the activity, and the camera
                    // screen receives it only through the "TAG_FILE" bundle entry.
                    activity.savedPath = StoragePaths.photographDir + prefix + TimeUtils.now()
                            + FileUtils.nextFileSuffix(prefix, StoragePaths.photographDir) + ".jpg";
                    Bundle bundle = new Bundle();
                    bundle.putString("TAG_FILE", activity.savedPath);
                    activity.navigateWithBundleForResult("/me/CameraKitActivity", bundle, 837);
                }
            }
        });
    }

    @Override
    public void onAlbum() {
        // Remaining free slots, for example 30 images leaves 2 selectable. At 32 or more the value
        // is zero or negative, but the branch below then only shows a toast and never uses it.
        int maxCount = 32 - activity.imagePaths.size();
        if (activity.imagePaths.size() >= 32) {
            ToastUtils.getInstance().show(R.string.max_open_camera_count);
        } else {
            activity.permissionRequester.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                    .subscribe((Action1<Boolean>) granted -> {
                if (granted) {
                    SelectionCreator creator = Matisse.from(activity).choose(MimeType.ofImage(), false);
                    creator.maxSelectable(maxCount);
                    creator.restrictOrientation(-1);
                    creator.thumbnailScale(0.85F);
                    creator.countable(true);
                    creator.capture(true);
                    // In-picker capture writes through the app's file provider authority, so the
                    // camera app receives a content URI rather than a raw file path.
                    creator.captureStrategy(new CaptureStrategy(true, "com.qualevio.evidence.app.fileprovider"));
                    creator.imageEngine(new PickerImageEngine());
                    creator.forResult(4660);
                }
            });
        }
    }
}
