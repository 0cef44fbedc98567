package com.qualevio.evidence.app.ui.view.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Moves the guide's cursor to the dot of the page that is shown.
 */
class SplashPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final SplashActivity activity;

    SplashPageChangeListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.moveCursor(position);
    }
}
