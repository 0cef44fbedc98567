/*
 * A tap on the photo finishes the hosting activity, so one tap closes the viewer.
 */
package com.qualevio.evidence.app.ui.view.fragment;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片查看 - 点击回调
 */
class PhotoViewTapListener implements PhotoViewAttacher.OnPhotoTapListener {

    final PhotoViewFragment fragment;

    PhotoViewTapListener(PhotoViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // This needs the fragment to be attached, since getActivity() returns null otherwise.
        fragment.getActivity().finish();
    }

}
