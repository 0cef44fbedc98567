/*
 * Entry screen for phone storage evidence, with an instructions button and a next button that
 * routes by the presenter's selected mode.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.LogView;
import com.qualevio.evidence.app.ui.presenter.MobilePhonesMainPersenter;

/**
 * =======================================
 * 手机取证首页
 * =======================================
 */

@Route(path = "/main/MobilePhonesMainActivity")
public class MobilePhonesMainActivity extends BaseCommonActivity<LogView, MobilePhonesMainPersenter> implements LogView {

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_phones_main);

    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setTitle(R.string.suspension_mobile_forensics);
        //设置右侧按钮属性
        setRightButtonRes(R.string.suspension_instructions, view -> {
            Bundle bundle = new Bundle();
            // The instructions screen gets the value 11 under the "DATA" key.
            bundle.putLong("DATA", 11L);
            navigateWithBundle("/main/InstructionsShowActivity", bundle);
        });
        rightButton.setTextColor(getResources().getColor(R.color.colorBlueBg));

        findViewById(R.id.mobile_phones_next).setOnClickListener(v -> {
            // Mode 0 opens the confirmation screen directly, without operator details. Mode 1
            // collects operator details first. Any other mode does nothing.
            if (presenter.getSelectedMode() == 0) {
                navigate("/main/MobilePhonesSureActivity");
            } else if (presenter.getSelectedMode() == 1) {
                Bundle bundle = new Bundle();
                // OperatorInfoActivity.onNext maps type 11 to MobilePhonesSureActivity, so both
                // modes end on the same screen.
                bundle.putInt(OperatorInfoActivity.typeKey, 11);
                navigateWithBundle("/main/OperatorInfoActivity", bundle);
            }
        });
    }

    @Override
    protected MobilePhonesMainPersenter createPresenter() {
        return new MobilePhonesMainPersenter();
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }
}
