/*
 * Form for company real-name authentication. It serves as the presenter's RealOrgInfoView: on
 * submit the presenter pulls every value through the getters, which return the current text or the
 * stored type codes, and showOrgInfo can prefill the form from an existing record. Both type rows
 * open the same chooser with request 291, and pickingLicense decides which type the result fills.
 * Image rows record a photoTarget and show TakePhotoDialog. The chosen image returns through
 * onActivityResult, is previewed in the matching view and is handed to presenter.uploadFile with
 * that target. Date rows write picked dates as year-month-day text.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualevio.common.lib.dialog.TakePhotoDialog;
import com.qualevio.common.lib.util.GlideImageLoader;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.UriUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.RealOrgInfoView;
import com.qualevio.evidence.app.entity.RealOrgInfo;
import com.qualevio.evidence.app.ui.presenter.AuthenticationRealNameCommpayPresenter;
import com.zhihu.matisse.Matisse;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.Calendar;

@Route(path = "/me/AuthenticationNoRealNameActivity")
public class AuthenticationRealNameCommpayActivity
        extends BaseCommonActivity<RealOrgInfoView, AuthenticationRealNameCommpayPresenter> implements RealOrgInfoView {
    private EditText organizationNameView;
    private EditText licenseNoView;
    private TextView licenseTypeView;
    private TextView licenseExpireStartView;
    private TextView licenseExpireEndView;
    private ImageView licenseImageView;
    private EditText realNameView;
    private EditText idNoView;
    private EditText phoneView;
    private TextView idTypeView;
    private TextView idExpireStartView;
    private TextView idExpireEndView;
    private ImageView idFrontView;
    private ImageView idBackView;
    /**
     * Set by the type row tapped last and read when a 291 result arrives: true sends the code to
     * the license type, false to the ID type.
     */
    private boolean pickingLicense;
    /**
     * -1 until an image row is tapped; then 0 for the ID front, 1 for the ID back or 3 for the
     * license, passed unchanged to uploadFile.
     */
    private int photoTarget = -1;

    private TakePhotoDialog takePhotoDialog;
    RxPermissions permissionHelper;
    /**
     * Built during field initialization with this activity; initViews attaches it to the dialog.
     */
    private TakePhotoDialog.PickListener pickListener = new AuthenticationRealNameCommpayPhotoCallback(this);

    @Override
    public long getLicenseType() {
        // -1 until a type is chosen or prefilled by showOrgInfo.
        return licenseType;
    }

    @Override
    public String getOrganizationName() {
        return organizationNameView.getText().toString();
    }

    @Override
    public String getLicenseNo() {
        return licenseNoView.getText().toString();
    }

    @Override
    public void onOrgCleared() {
        finish();
    }

    @Override
    public String getLicenseExpireStart() {
        return licenseExpireStartView.getText().toString();
    }

    @Override
    public String getLicenseExpireEnd() {
        return licenseExpireEndView.getText().toString();
    }

    @Override
    public String getPhone() {
        return phoneView.getText().toString();
    }

    @Override
    public String getName() {
        return realNameView.getText().toString();
    }

    @Override
    public long getIdType() {
        return idType;
    }

    @Override
    public String getIdExpireEnd() {
        // Expiry start and end are returned as separate strings, each exactly as displayed.
        return idExpireEndView.getText().toString();
    }

    /**
     * -1 marks a type that has not been chosen; the chooser result or showOrgInfo overwrites each
     * one.
     */
    private long idType = -1L;
    private long licenseType = -1L;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent ends handling at once, so a pick that returns no data changes
        // nothing.
        if (null == data) {
            return;
        }
        // 291: type chooser result, 4660: picker result, 837: album result
        if (requestCode == 291 && resultCode == 291) {
            if (!pickingLicense) {
                // -1 is the fallback if the chooser sent no "data" extra; because it is not 0, the
                // row then shows the other label.
                idType = data.getLongExtra("data", -1L);
                String type;
                if (0L == idType) {
                    type = getString(R.string.personal_id);
                } else {
                    type = getString(R.string.common_other);
                }
                idTypeView.setText(type);
            } else {
                licenseType = data.getLongExtra("data", -1L);
                String type;
                if (0L == licenseType) {
                    type = getString(R.string.organization_code);
                } else {
                    type = getString(R.string.common_other);
                }
                licenseTypeView.setText(type);
            }
            // A type result never reaches the image branch below.
            return;
        } else {
            String imagePath;
            if (requestCode == 4660 && resultCode == RESULT_OK) {
                // Only the first selected path is used.
                imagePath = Matisse.obtainPathResult(data).get(0);
            } else if (requestCode == 837 && resultCode == RESULT_OK) {
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                imagePath = UriUtils.getPath(this, uri);
            } else {
                // Any other request and result pair, such as a pick whose result is not OK, leaves
                // the path empty, so the check below returns.
                imagePath = "";
            }
            if (StringUtils.isEmpty(imagePath)) {
                return;
            }
            // Targets other than 0 and 1, which means 3 and also -1, load into the license view.
            if (photoTarget == 0) {
                GlideImageLoader.getInstance().loadImage(this, idFrontView, 0, imagePath);
            } else if (photoTarget == 1) {
                GlideImageLoader.getInstance().loadImage(this, idBackView, 0, imagePath);
            } else {
                GlideImageLoader.getInstance().loadImage(this, licenseImageView, 0, imagePath);
            }
            // The preview loads before the upload starts; for example, after a tap on the license
            // image the path is uploaded with target 3.
            presenter.uploadFile(imagePath, photoTarget);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_real_name_commpay);
    }

    @Override
    public String getIdNo() {
        return idNoView.getText().toString();
    }

    @Override
    protected void initViews() {
        super.initViews();
        permissionHelper = new RxPermissions(this);
        takePhotoDialog = new TakePhotoDialog(this);
        takePhotoDialog.setPickListener(pickListener);
        showBackButton();
        setTitle(R.string.authentication);
        // Today's date is read once here, so every date dialog opens on the day the screen was
        // built, not on the field's current text.
        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        organizationNameView = findViewById(R.id.org_name_edit);
        licenseNoView = findViewById(R.id.license_no_edit);
        licenseTypeView = findViewById(R.id.license_type_select);
        licenseExpireStartView = findViewById(R.id.expired_date_view_start);
        licenseExpireEndView = findViewById(R.id.expired_date_view_end);
        licenseImageView = findViewById(R.id.license_image_pick);
        licenseExpireStartView.setOnClickListener(v -> {
            new DatePickerDialog(this, (view, year1, month1, dayOfMonth) -> {
                // The picker's month is 0-based, hence the +1, and there is no zero padding, so
                // month index 2 and day 5 end in "-3-5".
                String text = year1 + "-" + (month1 + 1) + "-" + dayOfMonth;
                licenseExpireStartView.setText(text);
            }, year, month, day).show();
        });
        licenseExpireEndView.setOnClickListener(v -> {
            new DatePickerDialog(this, (view, year1, month1, dayOfMonth) -> {
                String text = year1 + "-" + (month1 + 1) + "-" + dayOfMonth;
                licenseExpireEndView.setText(text);
            }, year, month, day).show();
        });
        realNameView = findViewById(R.id.full_name_edit);
        idNoView = findViewById(R.id.id_no_edit);
        idTypeView = findViewById(R.id.id_type_select);
        idExpireStartView = findViewById(R.id.id_expired_date_view_start);
        idExpireEndView = findViewById(R.id.id_expired_date_view_end);
        idFrontView = findViewById(R.id.id_front_image_pick);
        idBackView = findViewById(R.id.id_back_image_pick);
        phoneView = findViewById(R.id.phone_view);
        idExpireStartView.setOnClickListener(v -> {
            new DatePickerDialog(this, (view, year12, month12, dayOfMonth) -> {
                String text = year12 + "-" + (month12 + 1) + "-" + dayOfMonth;
                idExpireStartView.setText(text);
            }, year, month, day).show();
        });
        idExpireEndView.setOnClickListener(v -> {
            new DatePickerDialog(this, (view, year12, month12, dayOfMonth) -> {
                String text = year12 + "-" + (month12 + 1) + "-" + dayOfMonth;
                idExpireEndView.setText(text);
            }, year, month, day).show();
        });
        // The target is stored before the dialog shows so that onActivityResult knows which view
        // to fill.
        idFrontView.setOnClickListener(v -> {
            photoTarget = 0;
            takePhotoDialog.show();
        });
        idBackView.setOnClickListener(v -> {
            photoTarget = 1;
            takePhotoDialog.show();
        });
        licenseImageView.setOnClickListener(v -> {
            photoTarget = 3;
            takePhotoDialog.show();
        });
        idTypeView.setOnClickListener(v -> {
            // The flag is set after the launch call, which is still in time because the result
            // arrives in a later callback.
            navigateForResult("/me/AuthenticationRealNameTypeChooseActivity", 291);
            pickingLicense = false;
        });
        licenseTypeView.setOnClickListener(v -> {
            pickingLicense = true;
            Bundle data = new Bundle();
            // Only the license chooser receives a "data" string extra; the ID chooser is started
            // without one.
            data.putString("data", "data");
            navigateWithBundleForResult("/me/AuthenticationRealNameTypeChooseActivity", data, 291);
        });
        // Submission is left to the presenter, which reads the form through this view's getters.
        findViewById(R.id.submit_view).setOnClickListener(v -> presenter.submitCompanyAuth());
    }

    @Override
    protected AuthenticationRealNameCommpayPresenter createPresenter() {
        return new AuthenticationRealNameCommpayPresenter();
    }

    @Override
    public String getIdExpireStart() {
        return idExpireStartView.getText().toString();
    }

    @Override
    public void showOrgInfo(RealOrgInfo realOrg) {
        // A null record leaves the form unchanged.
        if (null == realOrg) {
            return;
        }
        organizationNameView.setText(realOrg.getOrganization_name());
        licenseNoView.setText(realOrg.getLicense_no());
        String type;
        if (0L == realOrg.getLicense_type()) {
            type = getString(R.string.organization_code);
        } else {
            type = getString(R.string.common_other);
        }
        // The raw code is stored along with the label, so submitting without reopening the chooser
        // keeps it.
        licenseType = realOrg.getLicense_type();
        licenseTypeView.setText(type);
        // Expiry is stored as "start~end"
        String[] splits = realOrg.getLicense_expire().split("~");
        // For example, "A~B" puts A in the start field and B in the end field, and "A" has no "~"
        // so it fills only the start. "~" splits into an empty array and sets neither field. Parts
        // after the second are dropped.
        if (splits.length > 0) {
            if (splits.length <= 1) {
                licenseExpireStartView.setText(realOrg.getLicense_expire());
            } else {
                licenseExpireStartView.setText(splits[0]);
                licenseExpireEndView.setText(splits[1]);
            }
        }

        GlideImageLoader.getInstance().loadWithThumbnail(
                this, licenseImageView, R.mipmap.ic_picture_placholder, realOrg.getLicense_image_url());
        realNameView.setText(realOrg.getReal_name());
        idNoView.setText(realOrg.getId_no());
        phoneView.setText(realOrg.getPhone());
        // The ID expiry is split by the same rules.
        String[] splitsId = realOrg.getId_expire().split("~");
        if (splitsId.length > 0) {
            if (splitsId.length <= 1) {
                idExpireStartView.setText(realOrg.getId_expire());
            } else {
                idExpireStartView.setText(splitsId[0]);
                idExpireEndView.setText(splitsId[1]);
            }
        }
        if (0L == realOrg.getId_type()) {
            type = getString(R.string.personal_id);
        } else {
            type = getString(R.string.common_other);
        }
        // Kept for getIdType, like the license code above.
        idType = realOrg.getId_type();
        idTypeView.setText(type);
        GlideImageLoader.getInstance().loadWithThumbnail(
                this, idFrontView, R.mipmap.ic_picture_placholder, realOrg.getId_front_url());
        GlideImageLoader.getInstance().loadWithThumbnail(
                this, idBackView, R.mipmap.ic_anti_picture_placholder, realOrg.getId_back_url());
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    public void showProgress() {
        showLoading();
    }
}
