/*
 * Form for personal certificate verification: the user fills in name, ID number, ID type, two
 * expiry dates and front and back ID photos, and on submit the presenter reads the values through
 * the RealOrgDetailView getters. Photo picking takes two steps: tapping an image records its side
 * in pickingSide and opens TakePhotoDialog, then onActivityResult previews the returned file and
 * uploads it with that side. The ID type comes back from the type chooser as a long extra, and
 * showOrgData prefills the form from stored RealOrgInfo.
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
import com.qualevio.evidence.app.view.contract.RealOrgDetailView;
import com.qualevio.evidence.app.entity.RealOrgInfo;
import com.qualevio.evidence.app.ui.presenter.AuthenticationRealNamePersonalPresenter;
import com.zhihu.matisse.Matisse;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.Calendar;

/**
 * 个人级证书认证
 */
@Route(path = "/me/AuthenticationRealNameActivity")
public class AuthenticationRealNamePersonalActivity extends BaseCommonActivity<RealOrgDetailView, AuthenticationRealNamePersonalPresenter> implements RealOrgDetailView {

    /**
     * Request code for the type chooser, which also replies with result code 291, so
     * onActivityResult tests both against the same value.
     */
    private final static int REQUEST_CODE = 291;
    /**
     * Side markers stored in pickingSide and passed to presenter.uploadFile so the upload knows
     * which photo it carries.
     */
    private final static int FRONT = 0;
    private final static int BACK = 1;

    private EditText nameInput;
    private EditText idNumberInput;
    private TextView idTypeText;
    private TextView expireStartText;
    private TextView expireEndText;
    private ImageView frontImage;
    private ImageView backImage;

    private TakePhotoDialog photoPicker;
    /**
     * Stays -1 until an image is tapped; onActivityResult treats every value but FRONT, including
     * -1, as the back side.
     */
    private int pickingSide = -1;
    /**
     * 0 means the legal type and any other value the ordinary one; it becomes -1 when the chooser
     * reply lacks the extra.
     */
    private long certType;

    RxPermissions permissions;

    @Override
    public String getExpireStart() {
        return expireStartText.getText().toString();
    }

    /**
     * getIdNo supplies the typed ID number to the presenter.
     */
    @Override
    public String getIdNo() {
        return idNumberInput.getText().toString();
    }

    @Override
    public String getName() {
        return nameInput.getText().toString();
    }

    /**
     * getExpireEnd supplies the expiry end date picked below.
     */
    @Override
    public String getExpireEnd() {
        return expireEndText.getText().toString();
    }

    @Override
    public long getType() {
        return certType;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as from a cancelled picker, ends the method before any branch, so neither
        // the type nor a photo changes.
        if (data == null) {
            return;
        }
        // Type chooser reply. Example: tapping the legal option returns 0L, so certType becomes 0
        // and the label shows the legal tip; the return keeps this case out of the photo branch.
        if (requestCode == REQUEST_CODE && resultCode == 291) {
            certType = data.getLongExtra("data", -1);
            String text = certType == 0 ? getString(R.string.authentication_id_type_tip_legal) : getString(R.string.authentication_id_type_tip);
            idTypeText.setText(text);
            return;
        }

        String path = "";

        // Two photo sources: request 4660 returns a list of paths and only the first is used,
        // while request 837 returns a content Uri that is turned into a file path. Any other
        // request or a non-OK result leaves path empty.
        if (requestCode == 4660 && resultCode == RESULT_OK) {
            path = Matisse.obtainPathResult(data).get(0);
        } else if (requestCode == 837 && resultCode == RESULT_OK) {
            Uri imageUri = data.getData();
            if (imageUri == null)
                return;
            path = UriUtils.getPathFromUri(AuthenticationRealNamePersonalActivity.this, imageUri);
        }

        // An empty path stops here, so nothing is previewed or uploaded.
        if (StringUtils.isEmpty(path)) {
            return;
        }

        if (pickingSide == FRONT) {
            GlideImageLoader.getInstance().loadImage(this, frontImage, 0, path);
        } else {
            GlideImageLoader.getInstance().loadImage(this, backImage, 0, path);
        }
        //调接口上传
        presenter.uploadFile(path, pickingSide);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_real_name_personal);
    }


    private TakePhotoDialog.PickListener photoPickListener = new AuthenticationRealNamePersonalPhotoCallback(this);

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        //设置标题
        setTitle(R.string.authentication_personal_title);

        permissions = new RxPermissions(this);
        photoPicker = new TakePhotoDialog(this);
        photoPicker.setPickListener(photoPickListener);
        // Today's date is read once here and becomes the starting date of both pickers, whatever
        // was picked before.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        nameInput = findViewById(R.id.name);
        idNumberInput = findViewById(R.id.id_no);
        idTypeText = findViewById(R.id.id_type);
        expireStartText = findViewById(R.id.id_expire_start);
        expireEndText = findViewById(R.id.id_expire_end);
        frontImage = findViewById(R.id.id_front_view);
        backImage = findViewById(R.id.id_back_view);

        expireStartText.setOnClickListener(v -> {
            DatePickerDialog dialog = new DatePickerDialog(this, (view, mYear, monthOfYear, dayOfMonth) -> {
                // The picker's month is zero-based, hence the +1; nothing is zero-padded, so month
                // index 0 and day 5 give year-1-5.
                String date = mYear + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                expireStartText.setText(date);
            }, year, month, day);
            dialog.show();
        });

        expireEndText.setOnClickListener(v -> {
            DatePickerDialog dialog = new DatePickerDialog(this, (view, mYear, monthOfYear, dayOfMonth) -> {
                String date = mYear + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                expireEndText.setText(date);
            }, year, month, day);
            dialog.show();
        });

        frontImage.setOnClickListener(v -> {
            pickingSide = FRONT;
            photoPicker.show();
        });

        backImage.setOnClickListener(v -> {
            pickingSide = BACK;
            photoPicker.show();
        });

        // The chooser's reply is handled by the REQUEST_CODE branch of onActivityResult.
        idTypeText.setOnClickListener(v -> navigateForResult("/me/AuthenticationRealNameTypeChooseActivity", REQUEST_CODE));

        findViewById(R.id.submit_authentication).setOnClickListener(v -> presenter.submitPersonalAuth());
    }

    @Override
    protected AuthenticationRealNamePersonalPresenter createPresenter() {
        return new AuthenticationRealNamePersonalPresenter();
    }

    @Override
    public void refresh() {
        finish();
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    public void showOrgData(RealOrgInfo data) {
        if (data == null) {
            return;
        }
        nameInput.setText(data.getReal_name());
        idNumberInput.setText(data.getId_no());

        // The stored expiry is one string joined by a tilde: A~B puts A in the start field and B
        // in the end field, and a string with no tilde fills only the start field.
        String[] dates = data.getId_expire().split("~");
        if (dates.length > 0)
            expireStartText.setText(dates[0]);
        if (dates.length > 1)
            expireEndText.setText(dates[1]);

        // Uses the same 0-means-legal mapping as the chooser reply, so resubmitting keeps the
        // stored type.
        certType = data.getId_type();
        String text = getString(0L == data.getId_type() ? R.string.authentication_id_type_tip_legal : R.string.authentication_id_type_tip);
        idTypeText.setText(text);

        GlideImageLoader.getInstance().loadWithThumbnail(this, frontImage, R.mipmap.id_front_fence, data.getId_front_url());
        GlideImageLoader.getInstance().loadWithThumbnail(this, backImage, R.mipmap.id_back_fence, data.getId_back_url());
    }
}
