/*
 * ImageView that builds a MaskableTouchListener for itself at construction, keeps it in a public
 * field and installs it as the touch listener. triggerClick wraps performClick for callers in this
 * package.
 */
package com.qualevio.evidence.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class MaskableImageView extends ImageView {
    public View.OnTouchListener touchListener;

    final void triggerClick() {
        performClick();
    }

    public MaskableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener receives this view.
        MaskableTouchListener maskableTouchListener = new MaskableTouchListener(this);
        this.touchListener = maskableTouchListener;
        setOnTouchListener(maskableTouchListener);
    }
}
