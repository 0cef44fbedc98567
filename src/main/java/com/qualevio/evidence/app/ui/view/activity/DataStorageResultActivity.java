/*
 * Result screen for data storage, the only screen here without a router path. initViews sets the
 * back button and title and binds the remark input and the two retry buttons; the presenter comes
 * from createPresenter, and hideProgress dismisses the base class's loading indicator.
 */
package com.qualevio.evidence.app.ui.view.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.ValidateView;
import com.qualevio.evidence.app.ui.presenter.DataStorageResultPersenter;

public class DataStorageResultActivity extends BaseCommonActivity<ValidateView, DataStorageResultPersenter> implements ValidateView {

    private EditText remarkInput;

    @Override
    public void hideProgress() {
        dismissLoading();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_storage_result);
    }


    @Override
    protected void initViews() {
        super.initViews();
        //显示返回按钮
        showBackButton();
        //设置标题
        setTitle(R.string.data_storage_result_title);
        //备注输入
        remarkInput = findViewById(R.id.remark_input);
        findViewById(R.id.retry_upload).setOnClickListener(v -> {

        });
        findViewById(R.id.retry_storage).setOnClickListener(v -> {

        });
    }

    @Override
    protected DataStorageResultPersenter createPresenter() {
        return new DataStorageResultPersenter();
    }
}
