/*
 * Entry screen for on-site recording. The right button opens the instructions route. The grant
 * button requests storage and audio permissions, and once they are granted it moves on according
 * to the presenter's type. Showing and hiding progress is passed to the base class loading
 * indicator.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.os.Bundle;

import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.ui.presenter.LiveRecordingMainPersenter;
import com.qualevio.evidence.app.view.contract.YearSelectView;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

@Route(path = "/main/LiveRecordingActivity")
public class LiveRecordingMainActivity extends BaseCommonActivity<YearSelectView, LiveRecordingMainPersenter> implements YearSelectView {

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_recording_main_layout);
    }

    @Override
    protected LiveRecordingMainPersenter createPresenter() {
        return new LiveRecordingMainPersenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setTitle(R.string.main_shidong_text);
        // The instructions route receives DATA as the long value 10.
        setRightButtonRes(R.string.shuoming_text, v -> {
            Bundle bundle = new Bundle();
            bundle.putLong("DATA", 10);
            navigateWithBundle("/main/InstructionsShowActivity", bundle);
        });
        rightButton.setTextColor(getResources().getColor(R.color.colorPrimary));

        // Bound to this activity and reused on every tap of the grant button.
        RxPermissions rxPermissions = new RxPermissions(this);
        /*授权*/
        findViewById(R.id.bt_grant).setOnClickListener(v -> {
            // RxPermissions emits one Boolean that is true only when all three permissions are
            // granted, so a partial grant leads nowhere.
            rxPermissions
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO)
                    .subscribe((Action1<Boolean>) granted -> {
                        // 将通过不同的类型实现不同的操作。
                        if (granted) {
                            // Navigation happens only when the result is granted. Type 0 opens the
                            // live recording route. Type 1 opens operator info with typeKey 10. Any
                            // other type does nothing.
                            if (presenter.getType() == 0) {
                                // This is the route declared on LiveRecordingSureActivity, not the
                                // route of this class.
                                navigate("/main/LiveRecordingMainActivity");
                            } else if (presenter.getType() == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putInt(OperatorInfoActivity.typeKey, 10);
                                navigateWithBundle("/main/OperatorInfoActivity", bundle);
                            }
                        }
                    });
        });
    }
}
