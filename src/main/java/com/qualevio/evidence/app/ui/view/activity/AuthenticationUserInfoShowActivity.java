/*
 * Read-only display of submitted real-name details. initViews only binds the views; the presenter
 * fills them through showOrgDetail, which also makes each ID photo tappable so it opens in the
 * shared photo viewer.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualevio.common.lib.util.GlideImageLoader;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.RealOrgSubmitView;
import com.qualevio.evidence.app.entity.RealOrgInfo;
import com.qualevio.evidence.app.ui.presenter.AuthenticationUserInfoShowPersenter;

import java.util.ArrayList;

/**
 * 实名信息展示页面
 */
@Route(path = "/me/AuthenticationUserInfoShowActivity")
public class AuthenticationUserInfoShowActivity extends BaseCommonActivity<RealOrgSubmitView, AuthenticationUserInfoShowPersenter> implements RealOrgSubmitView {

    private TextView idTypeText;
    private TextView idNumberText;
    private TextView expireText;
    private TextView nameText;
    private ImageView frontImage;
    private ImageView backImage;

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }


    @Override
    protected AuthenticationUserInfoShowPersenter createPresenter() {
        return new AuthenticationUserInfoShowPersenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_info_show);
    }

    @Override
    protected void initViews() {
        super.initViews();
        //设置返回关闭
        showBackButton();
        //设置标题
        setTitle(R.string.authentication_real_name);

        nameText = findViewById(R.id.info_name);
        idTypeText = findViewById(R.id.info_id_type);
        idNumberText = findViewById(R.id.info_id_no);
        expireText = findViewById(R.id.info_id_expire);
        frontImage = findViewById(R.id.info_front_view);
        backImage = findViewById(R.id.info_back_view);
    }

    @Override
    public void showOrgDetail(RealOrgInfo data) {
        nameText.setText(data.getReal_name());
        idNumberText.setText(data.getId_no());
        expireText.setText(data.getId_expire());
        // An ID type of 0 shows the legal tip and any other value shows the ordinary one.
        String text = getString(0L == data.getId_type() ? R.string.authentication_id_type_tip_legal : R.string.authentication_id_type_tip);
        idTypeText.setText(text);

        // Both images load with 0 as the third argument, not the fence placeholders used by the
        // editing screen.
        GlideImageLoader.getInstance().loadWithThumbnail(this, frontImage, 0, data.getId_front_url());
        GlideImageLoader.getInstance().loadWithThumbnail(this, backImage, 0, data.getId_back_url());

        // The listeners are attached only once data arrives, so taps before that do nothing, and
        // each listener captures the URL from this data.
        frontImage.setOnClickListener(v -> previewPhoto(data.getId_front_url()));
        backImage.setOnClickListener(v -> previewPhoto(data.getId_back_url()));
    }

    /**
     * Opens /common/PhotoViewActivity through the router with a one-item list under photo_views
     * and index 0, so the viewer starts on that single photo.
     */
    private void previewPhoto(String source) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(source);

        Postcard route = ARouter.getInstance().build("/common/PhotoViewActivity");
        route.withInt("index", 0);
        route.withStringArrayList("photo_views", paths);
        route.navigation();
    }
}
