/*
 * Pages through a fixed list of caller-built Views, adding each to the pager when it is needed and
 * removing it when it leaves.
 */
package com.qualevio.evidence.app.ui.adapter;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {
    private List<View> pages;

    public GuidePagerAdapter(List<View> data) {
        this.pages = data;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.pages.get(position));
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page View itself is returned as the item key, which is why isViewFromObject can
        // compare by identity.
        container.addView(this.pages.get(position), 0);
        return this.pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {

    }

    /**
     * Returning null and ignoring restoreState means the adapter keeps no state of its own across
     * saves.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
