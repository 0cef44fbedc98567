/*
 * Confirmation step for phone storage. It shows the operator's name and id when they are passed
 * in, and opens a camera-only action sheet to take a photo. When the camera returns request 837
 * with result 291, the incoming extras plus savedPath under "path" go to
 * MobilePhonesResultActivity, so name, id and auth info travel along.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualevio.common.lib.dialog.TakePhotoDialog;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.c.StoragePaths;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.PayView;
import com.qualevio.evidence.app.ui.presenter.MobilePhonesSurePersenter;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;

/**
 * =======================================
 * 手机存储确认
 * =======================================
 */

@Route(path = "/main/MobilePhonesSureActivity")
public class MobilePhonesSureActivity extends BaseCommonActivity<PayView, MobilePhonesSurePersenter> implements PayView {


    RxPermissions permissionRequester;
    private TakePhotoDialog actionSheet;
    ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Starts as the photograph directory; whatever it holds when the camera returns is what the
     * result screen loads.
     */
    String savedPath = StoragePaths.photographDir;


    private TakePhotoDialog.PickListener actionSheetListener = new MobilePhonesSureCallback(this);

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 837 && resultCode == 291) {
            // Forwards the extras this screen received, with the path added.
            Bundle extra = getIntent().getExtras();
            extra.putString("path", savedPath);
            navigateWithBundle("/main/MobilePhonesResultActivity", extra);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_phones_sure);
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setTitle(R.string.suspension_mobile_forensics);

        this.permissionRequester = new RxPermissions(this);

        this.actionSheet = new TakePhotoDialog(this);
        actionSheet.setPickListener(actionSheetListener);
        actionSheet.setAlbumVisibility(View.GONE);

        findViewById(R.id.mobile_phones_sure_take_images).setOnClickListener(view -> {
            // With 32 or more collected paths, a toast shows instead of the action sheet.
            if (imagePaths.size() >= 32) {
                ToastUtils.getInstance().show(R.string.evidence_photo_max_title);
                return;
            }
            actionSheet.show();
        });
        /**姓名身份证****/

        TextView operatorName = findViewById(R.id.operator_name);
        TextView operatorId = findViewById(R.id.operator_id);
        LinearLayout ll = findViewById(R.id.mobile_phones_sure_ll);
        Bundle extras = getIntent().getExtras();
        String name = extras.getString(OperatorInfoActivity.nameKey);
        String id = extras.getString(OperatorInfoActivity.idKey);
        // The operator block shows only for a non-empty name; the id is shown as passed, even if
        // empty.
        if (!StringUtils.isEmpty(name)) {
            operatorName.setText(name);
            operatorId.setText(id);
            ll.setVisibility(View.VISIBLE);
        } else {
            ll.setVisibility(View.GONE);
        }
    }

    @Override
    protected MobilePhonesSurePersenter createPresenter() {
        return new MobilePhonesSurePersenter();
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }
}
