/*
 * Entry screen for data storage. The title's right button opens the instructions screen, and the
 * deposit button picks its target from the presenter's state.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.TipView;
import com.qualevio.evidence.app.ui.presenter.DataStorageMainPersenter;

@Route(path = "/main/DataStorageMainActivity")
public class DataStorageMainActivity extends BaseCommonActivity<TipView, DataStorageMainPersenter> implements TipView {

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
        setContentView(R.layout.activity_data_storage_main);
    }


    @Override
    protected void initViews() {
        super.initViews();
        //显示返回按钮
        showBackButton();
        //设置标题
        setTitle(R.string.data_storage_title);

        setRightButtonRes(R.string.guide_tip_and_trick, v -> {
            Bundle bundle = new Bundle();
            // 13 is also the value this screen sends under OperatorInfoActivity.typeKey below.
            bundle.putLong("DATA", 13L);
            navigateWithBundle("/main/InstructionsShowActivity", bundle);
        });
        rightButton.setTextColor(getResources().getColor(R.color.colorPrimary));
        findViewById(R.id.storage_deposit).setOnClickListener(v -> {
            //到指定页面
            if (presenter.getState() == 0) {
                navigate("/main/DataStorageSureActivity");
            } else if (presenter.getState() == 1) {
                Bundle bundle = new Bundle();
                bundle.putInt(OperatorInfoActivity.typeKey, 13);
                navigateWithBundle("/main/OperatorInfoActivity", bundle);
            }
        });
    }

    @Override
    protected DataStorageMainPersenter createPresenter() {
        return new DataStorageMainPersenter();
    }
}
