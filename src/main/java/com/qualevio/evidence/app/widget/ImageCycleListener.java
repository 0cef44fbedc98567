/*
 * Advances the frames of a TestImageView each time its animator repeats: the old overlay becomes
 * the base image, and the next bitmap, wrapping to the first after the last, becomes the new
 * overlay.
 */
package com.qualevio.evidence.app.widget;

import com.nineoldandroids.animation.Animator;

class ImageCycleListener implements Animator.AnimatorListener {
    final TestImageView view;

    ImageCycleListener(TestImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // With three bitmaps and frameIndex 1, the base becomes bitmap 1, the index moves to 2 and
        // the overlay becomes bitmap 2. On the next repeat the index wraps to 0.
        view.currentBitmap = view.bitmaps.get(view.frameIndex);
        //index[0, n)
        view.frameIndex = (view.frameIndex == (view.bitmaps.size() - 1) ? 0 : view.frameIndex + 1);
        view.overlayBitmap = view.bitmaps.get(view.frameIndex);
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }
}
