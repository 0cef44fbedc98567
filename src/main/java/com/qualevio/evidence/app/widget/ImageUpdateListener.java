package com.qualevio.evidence.app.widget;

import d.d.a.o;

class ImageUpdateListener implements o.b_2 {
    final TestImageView view;

    ImageUpdateListener(TestImageView view) {
        this.view = view;
    }

    /**
     * Copies the animator value into progress and redraws, so the triangle grows on every update.
     */
    @Override
    public void a(o animator) {
        view.progress = (float) animator.g();
        view.invalidate();
    }
}
