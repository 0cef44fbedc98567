/*
 * Read-only view of an organization's real-name record. When the presenter calls showOrg, every
 * text field is filled from the RealOrgInfo, both type codes become labels, and the license and
 * both ID images load as thumbnails. Each image is also tappable: openPhoto routes to the shared
 * photo viewer with a one-item list, so only that image is shown. The view fields are assigned in
 * initViews and must be in place before showOrg runs.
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
import com.qualevio.evidence.app.view.contract.RealOrgView;
import com.qualevio.evidence.app.entity.RealOrgInfo;
import com.qualevio.evidence.app.ui.presenter.AuthenticationCommpayInfoShowPersenter;

import java.util.ArrayList;

@Route(path = "/me/AuthenticationCommpayInfoShowActivity")
public class AuthenticationCommpayInfoShowActivity
        extends BaseCommonActivity<RealOrgView, AuthenticationCommpayInfoShowPersenter> implements RealOrgView {

    private TextView organizationNameView;
    private TextView licenseTypeView;
    private TextView licenseNoView;
    private TextView licenseExpireView;
    private ImageView licenseImageView;
    private TextView realNameView;
    private TextView idTypeView;
    private TextView idNoView;
    private TextView idExpireView;
    private ImageView idFrontView;
    private ImageView idBackView;

    /**
     * Builds a single-element list and opens it at index 0 under the keys "index" and
     * "photo_views". For example, tapping the ID back image passes a list holding only its URL.
     */
    private void openPhoto(String path) {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(path);
        Postcard routeInfo = ARouter.getInstance()
                .build("/common/PhotoViewActivity");
        routeInfo.withInt("index", 0);
        routeInfo.withStringArrayList("photo_views", photos);
        routeInfo.navigation();
    }

    @Override
    public void showOrg(RealOrgInfo realOrg) {
        organizationNameView.setText(realOrg.getOrganization_name());
        licenseNoView.setText(realOrg.getLicense_no());
        // Reused for both labels; it is reassigned before each setText, so the license label never
        // carries over into the ID label.
        String type;
        // Only code 0 maps to the organization-code label; every other value falls through to the
        // generic other label.
        if (0L == realOrg.getLicense_type()) {
            type = getString(R.string.organization_code);
        } else {
            type = getString(R.string.common_other);
        }
        licenseTypeView.setText(type);
        licenseExpireView.setText(realOrg.getLicense_expire());
        GlideImageLoader.getInstance().loadWithThumbnail(
                this, licenseImageView, 0, realOrg.getLicense_image_url());
        // The listener captures realOrg, so a later showOrg replaces it with one bound to the new
        // record.
        licenseImageView.setOnClickListener(v -> openPhoto(realOrg.getLicense_image_url()));
        realNameView.setText(realOrg.getReal_name());
        idNoView.setText(realOrg.getId_no());
        idExpireView.setText(realOrg.getId_expire());
        // The same rule applies to the ID: 0 gives the personal-ID label, and anything else gives
        // other.
        if (0L == realOrg.getId_type()) {
            type = getString(R.string.personal_id);
        } else {
            type = getString(R.string.common_other);
        }
        idTypeView.setText(type);
        GlideImageLoader.getInstance().loadWithThumbnail(
                this, idFrontView, 0, realOrg.getId_front_url());
        GlideImageLoader.getInstance().loadWithThumbnail(
                this, idBackView, 0, realOrg.getId_back_url());
        idFrontView.setOnClickListener(v -> openPhoto(realOrg.getId_front_url()));
        idBackView.setOnClickListener(v -> openPhoto(realOrg.getId_back_url()));
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_company_info_show);
    }

    /**
     * Only binds the views; the data arrives later through showOrg.
     */
    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setTitle(R.string.authentication_title);
        organizationNameView = findViewById(R.id.org_name_view);
        licenseTypeView = findViewById(R.id.account_type_view);
        licenseNoView = findViewById(R.id.license_view);
        licenseExpireView = findViewById(R.id.expired_date_view);
        licenseImageView = findViewById(R.id.license_image_view);
        realNameView = findViewById(R.id.full_name_view);
        idTypeView = findViewById(R.id.id_type_view);
        idNoView = findViewById(R.id.id_view);
        idExpireView = findViewById(R.id.id_expired_date_view);
        idFrontView = findViewById(R.id.id_front_image_view);
        idBackView = findViewById(R.id.id_back_image_view);
    }

    @Override
    protected AuthenticationCommpayInfoShowPersenter createPresenter() {
        return new AuthenticationCommpayInfoShowPersenter();
    }
}
