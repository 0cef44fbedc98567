/*
 * Entry screen for screen recording at router path "/me/ScreenRecordMainActivity", acting as the
 * DataExportView for a ScreenRecordMainPersenter. The right title button opens an instructions
 * screen, and the start button's target depends on the presenter's mode.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.DataExportView;
import com.qualevio.evidence.app.ui.presenter.ScreenRecordMainPersenter;

@Route(path = "/me/ScreenRecordMainActivity")
public class ScreenRecordMainActivity extends BaseCommonActivity<DataExportView, ScreenRecordMainPersenter> implements DataExportView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_record_main_layout);
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setTitle(R.string.screenRecord);
        rightButton.setTextColor(getResources().getColor(R.color.gray118));
        setRightButtonRes(R.string.startHint, v -> {
            Bundle bundle = new Bundle();
            // The value is stored with putLong, so the receiving screen must read DATA as a long;
            // reading it as an int returns the default.
            bundle.putLong("DATA", 9);
            navigateWithBundle("/main/InstructionsShowActivity", bundle);
        });
        // Each tap reads the mode again, so a mode change in the presenter takes effect on the
        // next tap without rewiring.
        findViewById(R.id.start).setOnClickListener(v -> {
            // Mode 0 opens screen recording and mode 1 opens operator info with typeKey set to 9. Any
            // other mode makes the button do nothing.
            if (presenter.getMode()==0) {
                Bundle bundle = new Bundle();
                bundle.putString("tag", "tag");
                navigateWithBundle("/me/ScreenRecordActivity", bundle);
            }else if(presenter.getMode() ==1){
                Bundle bundle = new Bundle();
                bundle.putInt(OperatorInfoActivity.typeKey, 9);
                navigateWithBundle("/main/OperatorInfoActivity", bundle);
            }
        });
    }

    @Override
    protected ScreenRecordMainPersenter createPresenter() {
        return new ScreenRecordMainPersenter();
    }

    @Override
    public void detachView() {
        super.showLoading();
    }

    /**
     * Maps the view contract's dismissLoading onto the base class's hideLoading.
     */
    @Override
    public void dismissLoading() {
        super.hideLoading();
    }

}
