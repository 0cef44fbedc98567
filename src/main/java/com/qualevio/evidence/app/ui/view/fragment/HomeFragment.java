/*
 * Home screen with an auto-playing image banner and six entry tiles that open recording or
 * evidence-capture screens by route path. Every tile requires the current user's real_name_flag to
 * equal 1. If it does not, the tile shows a dialog offering to go to authentication instead. Each
 * tile also asks for location permission through RxPermissions, and the phone-call tile asks for
 * phone-state permission as well. Banner data arrives through showBanners.
 */
package com.qualevio.evidence.app.ui.view.fragment;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.qualevio.common.lib.util.DialogUtils;
import com.qualevio.common.lib.util.GlideImageLoader;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonFragment;
import com.qualevio.evidence.app.view.contract.BannerListView;
import com.qualevio.evidence.app.entity.BannerInfo;
import com.qualevio.evidence.app.ui.presenter.HomePresenter;
import com.qualevio.evidence.app.manager.UserManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

public class HomeFragment extends BaseCommonFragment<BannerListView, HomePresenter> implements BannerListView {
    private Banner banner;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void bindViews(View root) {
        super.bindViews(root);
        banner = root.findViewById(R.id.banner_view);
        // One RxPermissions instance, bound to the host activity, serves every tile listener.
        RxPermissions rxPermissions = new RxPermissions(activity);
        /**
         * 通话录音屏幕录制通道
         */
        root.findViewById(R.id.record_phones_channel_view).setOnClickListener(v -> {
            // This tile checks real-name status before asking for permissions. It navigates only
            // when the combined request reports that both permissions were granted.
            if (UserManager.getInstance().getUser().getData().getReal_name_flag() != 1) {
                showRealNameDialog();
                return;
            }
            rxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(granted -> {
                        if (granted) {
                            navigate("/main/TelephoneRecordingMainActivity");
                        }
                    });
        });

        /**
         * 屏幕录制通道
         */
        root.findViewById(R.id.screen_record_channel_view).setOnClickListener(v -> rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    // This tile, and the four below it, check real-name status inside the
                    // subscriber, once the permission request has answered.
                    if (UserManager.getInstance().getUser().getData().getReal_name_flag() != 1) {
                        showRealNameDialog();
                        return;
                    }
                    navigate("/me/ScreenRecordMainActivity");
                }));

        /**
         * 直播录制通道
         */
        root.findViewById(R.id.live_record_channel_view).setOnClickListener(v -> rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (UserManager.getInstance().getUser().getData().getReal_name_flag() != 1) {
                        showRealNameDialog();
                        return;
                    }
                    navigate("/main/LiveRecordingActivity");
                }));

        root.findViewById(R.id.record_channel_view).setOnClickListener(v -> rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (UserManager.getInstance().getUser().getData().getReal_name_flag() != 1) {
                        showRealNameDialog();
                        return;
                    }
                    navigate("/main/MobilePhonesMainActivity");
                }));

        /**
         * 视频存证通道
         */
        root.findViewById(R.id.video_channel_view).setOnClickListener(v ->
                rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(granted -> {
                            if (UserManager.getInstance().getUser().getData().getReal_name_flag() != 1) {
                                showRealNameDialog();
                                return;
                            }
                            navigate("/main/VideoRecordingActivity");
                        }));
        /**
         * 资料存证通道
         */
        root.findViewById(R.id.camera_channel_view).setOnClickListener(v -> rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (UserManager.getInstance().getUser().getData().getReal_name_flag() != 1) {
                        showRealNameDialog();
                        return;
                    }
                    navigate("/main/DataStorageMainActivity");
                }));

    }

    /**
     * 展示实名弹框
     */
    private void showRealNameDialog() {
        // The two-button dialog's choice is handled by AuthNavigationCallback, which receives this
        // fragment.
        DialogUtils.showCustomDialog(activity, 0, activity.getString(R.string.real_name_needed_tip),
                activity.getString(R.string.go_auth_or_not),
                activity.getString(R.string.determine), activity.getString(R.string.cancel), new AuthNavigationCallback(this));
    }

    @Override
    public void hideLoading() {
        activity.dismissLoading();
    }

    @Override
    public void showBanners(List<BannerInfo> banners) {
        // Slides change every 4000 milliseconds and play automatically.
        banner.setDelayTime(4000)
                .isAutoPlay(true)
                .setBannerAnimation(Transformer.Default)
                .setImages(banners)
                .setImageLoader(new BannerImageLoader())
                .setOnBannerListener(position -> {
                    // The position indexes the same list given to setImages. An empty link makes
                    // the tap do nothing; otherwise the link opens in a web view with an empty
                    // title.
                    BannerInfo bannerInfo = banners.get(position);
                    if (StringUtils.isEmpty(bannerInfo.getBana_url())) return;
                    activity.openWebView("", bannerInfo.getBana_url());
                }).start();
    }

    /**
     * 首页轮播图像接口
     */
    private class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The cast holds because setImages was given BannerInfo items.
            BannerInfo bannerModel = (BannerInfo) path;
            GlideImageLoader.getInstance().loadBitmapImage(activity, imageView, 0, 12, bannerModel.getImage_url());
        }

    }
}
