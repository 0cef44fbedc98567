/*
 * About screen whose three agreement rows each store a display title and ask the presenter for an
 * app-info entry of type 0, 1 or 2. The presenter answers through showWebPage, which opens a web
 * view under the stored title, or through showLogo, which loads an image into the logo view.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.ImageView;

import com.qualevio.common.lib.util.GlideImageLoader;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.SettingsInputView;
import com.qualevio.evidence.app.ui.presenter.AboutUsPersenter;

@Route(path = "/me/AboutUsActivity")
public class AboutUsActivity extends BaseCommonActivity<SettingsInputView, AboutUsPersenter> implements SettingsInputView {
    /**
     * Title of the last tapped row; it stays empty until a row is tapped.
     */
    private String selectedTitle = "";
    private ImageView logoView;

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_about);
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setTitle(R.string.me_about_us_title);
        logoView = findViewById(R.id.logo_view);
        // The title is stored before the load call because showWebPage reads the field when the
        // reply comes back. For example, tapping the service-agreement row sets its title and then
        // requests type 1.
        findViewById(R.id.about_us_info_privacy_policy).setOnClickListener(v -> {
            selectedTitle = getString(R.string.me_about_us_info_privacy_policy);
            presenter.loadAppInfo(0);
        });
        findViewById(R.id.about_us_info_service_agreement).setOnClickListener(v -> {
            selectedTitle = getString(R.string.me_about_us_info_service_agreement);
            presenter.loadAppInfo(1);
        });
        findViewById(R.id.about_us_info_support_agreement).setOnClickListener(v -> {
            selectedTitle = getString(R.string.me_about_us_info_support_agreement);
            presenter.loadAppInfo(2);
        });
        // The start-up load asks for type 5, the logo.
        presenter.loadAppInfo(5);
    }

    @Override
    protected AboutUsPersenter createPresenter() {
        return new AboutUsPersenter();
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    public void showLogo(String url) {
        GlideImageLoader.getInstance().loadImage(this, logoView, 0, url);
    }

    @Override
    public void showWebPage(String url) {
        openWebView(selectedTitle, url);
    }
}
