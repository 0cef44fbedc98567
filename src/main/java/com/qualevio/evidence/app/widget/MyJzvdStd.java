/*
 * Jzvd standard player that loads the app's own layout instead of the library one. The base class
 * drives every state and UI change. The overrides here re-hide the bottom progress strip and
 * bottom controls after the base has run, restart playback when a video auto-completes, and add
 * log lines for clicks, seeks, screen switches and touch gestures.
 */
package com.qualevio.evidence.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import cn.jzvd.R;

import cn.jzvd.JzvdStd;

/**
 * Video player that uses the app's own layout. Most overrides hide bottomProgressBar and bottomContainer again right after the
 * base method has run.
 */
public class MyJzvdStd extends JzvdStd {
    @Override
    public void onInfo(int cltId, int actId) {
        // onInfo and onError only delegate to the base and add nothing.
        super.onInfo(cltId, actId);

    }

    @Override
    public void onError(int cltId, int actId) {
        super.onError(cltId, actId);
    }

    /**
     * R in this file is cn.jzvd.R, so the app layout needs its full package name.
     */
    @Override
    public int getLayoutId() {
        return com.qualevio.evidence.app.R.layout.jz_layout_std;
    }

    @Override
    public void onStateNormal() {
        // onStateNormal, onStatePlaying, onStatePause and onStateError only delegate. In these
        // states the two bottom views are hidden only by the other overrides.
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing()
    {
        super.onStatePreparing();
        // Hiding comes after super because the base may set these views' visibility. Hiding first
        // would be undone.
        bottomProgressBar.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);
    }

    @Override
    public void onStatePlaying()
    {
        super.onStatePlaying();
    }

    @Override
    public void onStatePause()
    {
        super.onStatePause();
    }

    @Override
    public void onStateError()
    {
        super.onStateError();
    }

    @Override
    public void startVideo() {
        // The base starts playback first, and the views are hidden afterwards so that any
        // visibility the base set while starting is overridden.
        super.startVideo();
        bottomProgressBar.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);
        Log.i("JZVD", "startVideo");
    }

    @Override
    public void changeUiToNormal() {
        // Each changeUiTo override follows the same order: the base arranges the controls for that
        // UI state, then the two bottom views are forced hidden.
        super.changeUiToNormal();

        bottomProgressBar.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
        bottomProgressBar.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        bottomProgressBar.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        bottomProgressBar.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        bottomProgressBar.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        bottomProgressBar.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        bottomProgressBar.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
        bottomProgressBar.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);
    }

    @Override
    public void onClickUiToggle() {
        // The base toggles the controls on a tap on blank space. The bottom strip and bar are
        // hidden again, so a tap never brings them back.
        super.onClickUiToggle();
        bottomProgressBar.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);
        Log.i("JZVD", "click blank");
    }

    @Override
    public void gotoScreenFullscreen() {
        // After the base switches to full screen, the two bottom views are hidden again in that
        // screen mode.
        super.gotoScreenFullscreen();
        bottomProgressBar.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);
        Log.i("JZVD", "goto Fullscreen");
    }

    @Override
    public void gotoScreenNormal() {
        // The same re-hiding happens when the player returns from full screen.
        super.gotoScreenNormal();
        bottomProgressBar.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);
        Log.i("JZVD", "quit Fullscreen");
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // startVideo() runs once: it runs super.startVideo(), hides the two views and logs "startVideo".
        startVideo();//此处加个播放可以实现播完自动播放
        // The views are hidden once more after the restart, covering any UI change the base makes
        // on completion.
        Log.i("JZVD", "Auto complete");
        bottomProgressBar.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);

    }

    /**
     * Clicks only add log lines, and super.onClick does the actual work. The ids come from the
     * player library's R.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The ids are checked after super.onClick, so the log runs after the base has already
        // handled the click.
        if (v.getId() == R.id.fullscreen) {
            Log.i("JZVD", "onClick: fullscreen button");
        } else if (v.getId() == R.id.start) {
            Log.i("JZVD", "onClick: start button");
        } else if (v.getId() == R.id.poster) {
            Log.i("JZVD", "onClick: start button");
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // After a seek-bar drag ends, the base may update the bottom views, so they are hidden
        // again.
        super.onStopTrackingTouch(seekBar);
        bottomProgressBar.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);
        Log.i("JZVD", "Seek position ");
    }

    /**
     * 控制触摸
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The base handles the gesture first. mChangePosition and mChangeVolume are the base's
        // flags, read here on finger-up after the base has set them.
        super.onTouch(v, event);
        if (v.getId() == R.id.surface_container) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mChangePosition) {
                    Log.i("JZVD", "Touch screen seek position");
                }
                if (mChangeVolume) {
                    Log.i("JZVD", "Touch screen change volume");
                }
            }
        }
        // The result of super.onTouch is ignored and false is always returned.
        return false;
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyJzvdStd(Context context) {
        super(context);
    }

    @Override
    public void init(Context context)
    {
        // This only delegates to the base initialisation.
        super.init(context);
    }
}
