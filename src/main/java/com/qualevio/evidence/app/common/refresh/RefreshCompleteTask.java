/*
 * Runnable that ends the refresh on the layout it was built with; RefreshHandler posts it as a
 * delayed timeout.
 */
package com.qualevio.evidence.app.common.refresh;

import in.srain.cube.views.ptr.PtrFrameLayout;

class RefreshCompleteTask implements Runnable {

    final RefreshHandler handler;

    final PtrFrameLayout layout;

    RefreshCompleteTask(RefreshHandler handler, PtrFrameLayout layout) {
        this.handler = handler;
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.refreshComplete();
    }
}
