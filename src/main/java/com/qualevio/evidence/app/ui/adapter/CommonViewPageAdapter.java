/*
 * Feeds a FragmentPagerAdapter from a caller-supplied fragment list: page i is the fragment at
 * index i, and the page count is the list's size when asked.
 */
package com.qualevio.evidence.app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonViewPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public CommonViewPageAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }
}
