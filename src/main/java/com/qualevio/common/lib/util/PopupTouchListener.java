/*
 * Default listener for popup content: any touch reaching it drops focus, dismisses the popup
 * through its helper and consumes the event.
 */
package com.qualevio.common.lib.util;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    final PopupHelper popup;

    PopupTouchListener(PopupHelper popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (popup.popupWindow != null) {
            popup.popupWindow.setFocusable(false);
            popup.dismiss();
        }
        return true;
    }
}
