/*
 * Copies each animated value, from 0 to 1, into the view's progress and redraws the view, so
 * onDraw widens the reveal triangle.
 */
package com.qualevio.evidence.app.widget;

import com.nineoldandroids.animation.ValueAnimator;

class ImageUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final TestImageView view;

    ImageUpdateListener(TestImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        view.progress = (float) animator.getAnimatedValue();
        view.invalidate();
    }
}
