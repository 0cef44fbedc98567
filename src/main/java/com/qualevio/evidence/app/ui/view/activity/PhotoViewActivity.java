/*
 * Full-screen photo viewer reached through the router path "/common/PhotoViewActivity". It reads a
 * list of photo paths and a start index from the launching intent, and the pager shows one
 * PhotoViewFragment per path. A text indicator is seeded from the page count, and a
 * PhotoPageChangeListener is registered on the pager before it jumps to the start index.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseActivity;
import com.qualevio.evidence.app.ui.view.fragment.PhotoViewFragment;

import java.util.List;

@Route(path = "/common/PhotoViewActivity")
public class PhotoViewActivity extends BaseActivity {

    ViewPager viewPager;
    TextView pageIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, so both window calls sit ahead of
        // the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_view);
        initPager();
    }

    protected void initPager() {
        // A missing "index" extra opens the first page; a missing "photo_views" list gives an
        // adapter with zero pages.
        int position = getIntent().getIntExtra("index", 0);
        List<String> photos = getIntent().getStringArrayListExtra("photo_views");
        viewPager = findViewById(R.id.vp_images);
        PhotoPagerAdapter adapter=new PhotoPagerAdapter(getSupportFragmentManager(), photos);
        viewPager.setAdapter(adapter);
        pageIndicator = findViewById(R.id.tvPageIndicator);
        // The indicator is formatted from photo_view_container with 1 and the page count, for
        // example 1 and 5 for five photos. setCurrentItem runs only after the listener is added,
        // so a jump to another page reaches that listener.
        String title = getString(R.string.photo_view_container, 1, viewPager.getAdapter().getCount());
        pageIndicator.setText(title);
        viewPager.addOnPageChangeListener(new PhotoPageChangeListener(this));
        viewPager.setCurrentItem(position);
    }

    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        private List<String> photoPaths;

        private PhotoPagerAdapter(FragmentManager fragmentManager, List<String> paths) {
            super(fragmentManager);
            photoPaths = paths;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager never asks getItem for a page.
            return null == photoPaths ? 0 : photoPaths.size();
        }

        @Override
        public Fragment getItem(int i) {
            return PhotoViewFragment.newInstance(photoPaths.get(i));
        }

    }

}
