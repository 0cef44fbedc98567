/*
 * Keeps the photo viewer's page indicator in step with its ViewPager. Only page selection acts: it
 * writes the selected page and the adapter's total count into the activity's indicator text, while
 * scroll events are ignored.
 */
package com.qualevio.evidence.app.ui.view.activity;

import androidx.viewpager.widget.ViewPager;

import com.qualevio.evidence.app.R;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener{
    final PhotoViewActivity activity;

    PhotoPageChangeListener(PhotoViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        // position is zero-based, so the first of five pages is shown as 1 of 5.
        String page = activity.getString(R.string.page_show_index, position+1, activity.viewPager.getAdapter().getCount());
        activity.pageIndicator.setText(page);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
