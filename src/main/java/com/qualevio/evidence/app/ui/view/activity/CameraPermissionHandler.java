/*
 * Acts as the photo dialog's pick listener for MobilePhonesResultActivity. Choosing to photograph
 * asks for camera and storage permissions through the activity's requester, then calls takePhoto;
 * choosing the album does nothing.
 */
package com.qualevio.evidence.app.ui.view.activity;

import android.Manifest;

import com.qualevio.common.lib.dialog.TakePhotoDialog;

import rx.functions.Action1;

class CameraPermissionHandler implements TakePhotoDialog.PickListener {

    final MobilePhonesResultActivity activity;

    CameraPermissionHandler(MobilePhonesResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAlbum() {

    }

    @Override
    public void onPhotograph() {
        activity.permissionRequester.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe((Action1<Boolean>) granted -> {
                    // When the requester emits false, nothing happens and no photo is taken.
                    if (granted) {
                        activity.takePhoto();
                    }
                });
    }

}
