/*
 * Settings screen. Most rows route to another screen by path. The language row tries a route and,
 * if none exists, asks for confirmation through SettingLanguageCallback. The version row asks the
 * presenter to check for updates, and showUpdate hands the answer to an UpdateDialog, which
 * downloads the APK only after storage permission is granted. Logout clears cached data, opens
 * login in a fresh task and then clears the stored user.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualevio.common.lib.util.AppUtils;
import com.qualevio.common.lib.util.DialogUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.net.response.AppVersionResponse;
import com.qualevio.evidence.app.ui.presenter.SettingPresenter;
import com.qualevio.evidence.app.view.contract.AppVersionUpdateView;
import com.qualevio.evidence.app.view.contract.LocationView;
import com.qualevio.evidence.app.widget.dialog.UpdateDialog;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

@Route(path = "/me/SettingActivity")
public class SettingActivity extends BaseCommonActivity<LocationView, SettingPresenter> implements LocationView, AppVersionUpdateView {
    /**
     * Created in initViews, which must therefore run before showUpdate is called.
     */
    private UpdateDialog versionChecker;
    /**
     * Built in onCreate and used later by the update dialog's listener to request storage access.
     */
    private RxPermissions permissions;
    private DialogUtils.DialogCallback languageCallback = new SettingLanguageCallback(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        permissions = new RxPermissions(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.setting);
        showBackButton();
        TextView versionText = findViewById(R.id.text_version_name);
        versionText.setText("v" + AppUtils.getVersionName(this));
        findViewById(R.id.ll_setting_account).setOnClickListener(v -> this.navigate("/me/AccountSafeActivity"));
        // Without a language screen in the app, the row asks to switch the language in place.
        findViewById(R.id.ll_setting_lang).setOnClickListener(v -> ARouter.getInstance().build("/me/LanguageSettingsActivity").navigation(this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
            }

            @Override
            public void onLost(Postcard postcard) {
                DialogUtils.showDoubleButtonDialog(SettingActivity.this, -1, getString(R.string.setting_switch_language),
                        getString(R.string.cancel), getString(R.string.determine), languageCallback);
            }
        }));
        findViewById(R.id.ll_setting_store).setOnClickListener(v -> {});
        findViewById(R.id.ll_setting_about).setOnClickListener(v -> navigate("/me/AboutUsActivity"));
        findViewById(R.id.ll_setting_cooperation).setOnClickListener(v -> navigate("/me/BusinessCooperationActivity"));
        // The version row triggers the presenter's checkAppVersion.
        findViewById(R.id.ll_setting_version).setOnClickListener(v -> presenter.checkAppVersion());
        findViewById(R.id.ll_setting_suggest).setOnClickListener(v -> navigate("/me/SuggestActivity"));
        findViewById(R.id.button_logout).setOnClickListener(v -> this.logout());
        findViewById(R.id.ll_agreement).setOnClickListener(v -> this.navigate("/me/AgreementListActivity"));
        versionChecker = new UpdateDialog(this);
        // Download starts only after write-storage permission is granted. A denial leaves the
        // dialog without downloading.
        versionChecker.setListener(versionInfo -> permissions.request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}).subscribe((Action1<Boolean>) (granted) -> {
            if (granted) {
                versionChecker.downloadApk(versionInfo);
            }
        }));
    }

    public void logout() {
        presenter.clearCache();
        // NEW_TASK with CLEAR_TASK starts login as the only activity in a new task, removing this
        // screen and those below it from the back stack.
        Postcard routeInfo = ARouter.getInstance().build("/login/LoginActivity");
        routeInfo.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        routeInfo.navigation();
        finish();
        // The user is cleared last, after the login screen has been requested and this screen
        // finished.
        UserManager.getInstance().clearUser();
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    public void showUpdate(AppVersionResponse response) {
        versionChecker.showUpdate(response);
    }
}
