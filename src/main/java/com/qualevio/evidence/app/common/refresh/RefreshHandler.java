/*
 * Refresh handler that passes the start of a refresh to the caller's listener. It then posts a
 * task that calls refreshComplete 8 seconds later. Whether a pull may start depends on the stored
 * view.
 */
package com.qualevio.evidence.app.common.refresh;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshHandler implements PtrHandler {

    final MyPtrFrameLayout frameLayout;

    final MyPtrFrameLayout.OnRefreshBeginListener beginListener;

    final View headerView;

    /**
     * Last timeout task posted, kept so the next refresh can cancel it.
     */
    private Runnable completeTask;

    RefreshHandler(MyPtrFrameLayout frameLayout, MyPtrFrameLayout.OnRefreshBeginListener beginListener, View headerView) {
        this.frameLayout = frameLayout;
        this.beginListener = beginListener;
        this.headerView = headerView;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (beginListener != null) {
            beginListener.onRefreshBegin(frame);
        }

        // 8 秒后自动结束刷新; an earlier refresh's timer is dropped, so it cannot end this one
        frame.removeCallbacks(completeTask);
        completeTask = new RefreshCompleteTask(this, frame);
        frame.postDelayed(completeTask, 8000L);

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View view, View header) {
        // A pull starts only when the stored view cannot scroll further up. With no view, refresh
        // is never allowed.
        if (headerView != null) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, headerView, header);
        }

        return false;
    }

}
