/*
 * Glide listener for the full-size photo screen. On failure it hides the fragment's spinner and
 * shows a toast. On success it puts the drawable into the fragment's image view, hides the spinner
 * and refreshes the zoom attacher so the new image can be zoomed.
 */
package com.qualevio.evidence.app.ui.view.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qualevio.evidence.app.MyAppAplicition;
import com.qualevio.evidence.app.R;

/**
 * 图片加载监听
 */
class PhotoLoadListener implements RequestListener<Drawable> {

    final PhotoViewFragment fragment;

    PhotoLoadListener(PhotoViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        fragment.progressBar.setVisibility(View.GONE);
        Toast.makeText(fragment.getActivity(), MyAppAplicition.getInstance().getString(R.string.anli_large_photo_error), Toast.LENGTH_SHORT).show();
        // Returning false lets Glide go on with its own failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        fragment.imageView.setImageDrawable(resource);
        fragment.progressBar.setVisibility(View.GONE);
        // update() recomputes the attacher's display matrix for the new drawable, so the zoom and
        // pan bounds match this image.
        fragment.photoViewAttacher.update();
        // Returning false lets Glide also deliver the resource to its target as usual.
        return false;
    }
}
