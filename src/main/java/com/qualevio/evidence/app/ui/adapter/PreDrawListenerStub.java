/*
 * Pre-draw listener that returns false, which tells Android to cancel the pending draw pass.
 */
package com.qualevio.evidence.app.ui.adapter;

import android.view.ViewTreeObserver;

class PreDrawListenerStub implements ViewTreeObserver.OnPreDrawListener {
    @Override
    public boolean onPreDraw() {
        return false;
    }
}
