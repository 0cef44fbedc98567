package com.qualevio.evidence.app.widget;

import d.d.a.a_2;

class ImageCycleListener implements a_2.a_3 {
    final TestImageView view;

    ImageCycleListener(TestImageView view) {
        this.view = view;
    }

    /**
     * The overlay becomes the base and the next bitmap becomes the overlay, wrapping after the
     * last one. With three bitmaps, frameIndex runs 1, 2, 0, 1.
     */
    @Override
    public void a(a_2 animator) {
        view.currentBitmap = view.bitmaps.get(view.frameIndex);
        //index[0, n)
        view.frameIndex = (view.frameIndex == (view.bitmaps.size() - 1) ? 0 : view.frameIndex + 1);
        view.overlayBitmap = view.bitmaps.get(view.frameIndex);
    }

    @Override
    public void b(a_2 animator) {

    }

    @Override
    public void c(a_2 animator) {

    }
}
