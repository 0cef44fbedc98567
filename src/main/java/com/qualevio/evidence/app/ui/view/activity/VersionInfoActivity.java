/*
 * Shows the installed version name prefixed with "v", e.g. version 1.2 appears as v1.2. A tap on
 * the update entry asks the presenter for version info, and showVersion opens an UpdateDialog with
 * the response. When the user accepts the update, storage write permission is requested, and the
 * APK download starts only if it is granted.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.os.Bundle;
import android.widget.TextView;

import com.qualevio.common.lib.util.AppUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.widget.dialog.UpdateDialog;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.AppVersionCheckView;
import com.qualevio.evidence.app.net.response.AppVersionResponse;
import com.qualevio.evidence.app.ui.presenter.VersionInfoPersenter;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

@Route(path = "/me/VersionInfoActivity")
public class VersionInfoActivity extends BaseCommonActivity<AppVersionCheckView, VersionInfoPersenter>
        implements AppVersionCheckView{
    private RxPermissions permissions;


    @Override
    public void detachView() {
        // Despite the name, shows the loading indicator; hideLoading dismisses it.
        showLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us_settings);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Created in initViews so it is ready before any showVersion call can use it.
        permissions = new RxPermissions(this);
        showBackButton();
        setTitle(R.string.title_version_info);

        ((TextView)findViewById(R.id.text_version)).setText("v"+AppUtils.getVersionName(this));
        findViewById(R.id.text_update_version).setOnClickListener((v)->{
            presenter.loadVersionInfo();
        });
    }

    @Override
    public void showVersion(AppVersionResponse response) {
        UpdateDialog updateDialog = new UpdateDialog(this);
        updateDialog.showUpdate(response);
        updateDialog.setListener(appVersionResponse -> {
            // If permission is denied, nothing is downloaded; the response passed to the listener
            // is the one downloaded.
            permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe((Action1<Boolean>) hasPermission->{
                        if(hasPermission){
                            updateDialog.downloadApk(appVersionResponse);
                        }
                    });
        });
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    protected VersionInfoPersenter createPresenter() {
        return new VersionInfoPersenter();
    }
}
