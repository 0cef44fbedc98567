/*
 * Pressed-state feedback for a MaskableImageView, with clicks driven by touch events instead of
 * the view's own click handling.
 */
package com.qualevio.evidence.app.widget;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

/** Darkens the image while it is pressed and clicks it on release. */
class MaskableTouchListener implements View.OnTouchListener {
    private final MaskableImageView view;

    MaskableTouchListener(MaskableImageView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Black at alpha 80 of 255, with SRC_ATOP, darkens only the pixels the image
                // draws.
                view.setColorFilter(Color.argb(80, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
                break;
            case MotionEvent.ACTION_UP:
                view.clearColorFilter();
                // Any ACTION_UP clicks, even when the finger has moved off the view.
                view.triggerClick();
                break;
            // A cancelled gesture clears the tint without clicking.
            case MotionEvent.ACTION_CANCEL:
                view.clearColorFilter();
                break;
        }
        // Returning true consumes every event, so the view's own onTouchEvent never runs and
        // triggerClick is the only source of clicks.
        return true;
    }
}
