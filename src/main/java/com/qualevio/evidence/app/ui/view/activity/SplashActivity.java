/*
 * Launch screen. The saved value from the presenter is compared with the app's current version
 * name to choose between two paths. On a match it shows the splash, asks for phone, audio and
 * camera permissions and opens the next screen after two seconds. Otherwise it asks for storage
 * first, then those three. It shows a three-page guide and saves the version name under
 * "SPLASH_FRIST_TAG". Any refusal shows a toast and closes the app after one second. gotoMain
 * picks main or login based on whether an account is saved.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.qualevio.common.lib.util.AppUtils;
import com.qualevio.common.lib.util.DensityUtils;
import com.qualevio.common.lib.util.SpUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.ui.adapter.GuidePagerAdapter;
import com.qualevio.evidence.app.ui.presenter.SplashPresenterImp;
import com.qualevio.evidence.app.view.contract.NetworkStateView;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/SplashActivity")
public class SplashActivity extends BaseCommonActivity<NetworkStateView, SplashPresenterImp> implements NetworkStateView {
    private ImageView cursor;
    private int cursorWidth;
    private List<View> guideViews = new ArrayList<>();
    private int pageOffset = 0;

    @Override
    public void gotoMain() {
        // A saved account goes straight to the main screen, otherwise to login.
        boolean hasSavedAccount = presenter.hasSavedAccount();
        if (hasSavedAccount) {
            navigate("/main/MainActivity");
        } else {
            navigate("/login/LoginActivity");
        }
        // Finishing keeps the splash out of the back stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxPermissions permissions = new RxPermissions(this);
        String currentVersionName = AppUtils.getVersionName(this);
        // A match means this version has launched before, so the guide is skipped.
        if (presenter.getSavedToken().equals(currentVersionName)) {
            setContentView(R.layout.activity_splash);
            permissions.request("android.permission.READ_PHONE_STATE",
                    "android.permission.RECORD_AUDIO",
                    "android.permission.CAMERA"
            ).subscribe((Action1<Boolean>) (granted) -> {
                if (granted) {
                    // The two-second delay keeps the splash visible before moving on.
                    new Handler().postDelayed(this::gotoMain, 2000);
                } else {
                    new Handler().postDelayed(this::finish, 1000L);
                    ToastUtils.getInstance().show(R.string.permission_is_necessary);
                }
            });
        } else {
            setContentView(R.layout.activity_splash_backup);
            permissions.request("android.permission.READ_PHONE_STATE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE").subscribe((Action1<Boolean>) (storageGranted) -> {
                if (storageGranted) {
                    // The second request runs only inside the first one's granted branch, so
                    // storage is always settled first.
                    permissions.request("android.permission.READ_PHONE_STATE",
                            "android.permission.RECORD_AUDIO",
                            "android.permission.CAMERA"
                    ).subscribe((Action1<Boolean>) (granted) -> {
                        if (granted) {
                            showGuidePages();
                            // The version name is stored only when both requests were granted.
                            SpUtils.putString(this, "SPLASH_FRIST_TAG", currentVersionName);
                        } else {
                            new Handler().postDelayed(this::finish, 1000L);
                            ToastUtils.getInstance().show(R.string.permission_is_necessary);
                        }
                    });
                } else {
                    new Handler().postDelayed(this::finish, 1000L);
                    ToastUtils.getInstance().show(R.string.permission_is_necessary);
                }
            });
        }
    }

    /**
     * Builds three guide pages, each with a button that leaves through gotoMain. It adds one
     * indicator dot per page, then connects the ViewPager and its page-change listener.
     */
    public void showGuidePages() {
        LayoutInflater inflater = getLayoutInflater();
        FrameLayout page1 = (FrameLayout) inflater.inflate(R.layout.page1, null);
        FrameLayout page2 = (FrameLayout) inflater.inflate(R.layout.page2, null);
        FrameLayout page3 = (FrameLayout) inflater.inflate(R.layout.page3, null);
        page1.findViewById(R.id.button_page_1).setOnClickListener(v -> gotoMain());
        page2.findViewById(R.id.button_page_2).setOnClickListener(v -> gotoMain());
        page3.findViewById(R.id.button_page_3).setOnClickListener(v -> gotoMain());
        FrameLayout[] pages = new FrameLayout[]{page1, page2, page3};
        LinearLayout point_ll = findViewById(R.id.point_ll);
        for (int i = 0; i < pages.length; i++) {
            guideViews.add(pages[i]);
            ImageView pointView = new ImageView(this);
            // Max width and height apply only because adjustViewBounds is set to true a few lines
            // below.
            pointView.setMaxHeight(DensityUtils.dp2px(this, 10));
            pointView.setMaxWidth(DensityUtils.dp2px(this, 10));
            pointView.setImageResource(R.drawable.ic_point_page_background_selector);
            pointView.setAdjustViewBounds(true);
            pointView.setPadding(DensityUtils.dp2px(this, 2f), DensityUtils.dp2px(this, 2f), DensityUtils.dp2px(this, 2f), DensityUtils.dp2px(this, 2f));
            point_ll.addView(pointView);
        }
        cursor = findViewById(R.id.cursor);
        // Reads the cursor's width just before each draw. Returning true lets drawing continue.
        // Until the first draw the width is 0, so moveCursor would then animate nothing.
        cursor.getViewTreeObserver().addOnPreDrawListener(() -> {
            cursorWidth = cursor.getWidth();
            return true;
        });
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(guideViews);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new SplashPageChangeListener(this));
    }

    /**
     * Slides the cursor from the old page's slot to the new one over 300 ms. fillAfter keeps it at
     * the end position. For example, with a width of 120 px, moving from page 0 to page 2 animates
     * x from 0 to 240. pageOffset then records page 2 as the next start.
     */
    final void moveCursor(int index) {
        float startPosition = pageOffset * cursorWidth;
        float offsetColumn = index * cursorWidth;
        TranslateAnimation translateAnimation = new TranslateAnimation(startPosition, offsetColumn, 0, 0);
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        cursor.startAnimation(translateAnimation);
        pageOffset = index;
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    protected SplashPresenterImp createPresenter() {
        return new SplashPresenterImp();
    }
}
