/*
 * Certificate type chooser opened for a result: each option sets result code 291 with a long data
 * extra, 0 for the legal option and 1 for the ordinary one, and then finishes.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.TextView;

import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.LoadingView;
import com.qualevio.evidence.app.ui.presenter.AuthenticationRealNameTypeChoosePersenter;

/**
 * 证书类型选择
 */
@Route(path = "/me/AuthenticationRealNameTypeChooseActivity")
public class AuthenticationRealNameTypeChooseActivity extends BaseCommonActivity<LoadingView, AuthenticationRealNameTypeChoosePersenter> implements LoadingView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_authentical_real_name_type_choose);
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        //设置标题
        setTitle(R.string.authentication_choose_cert_type);
        TextView viewLegal = findViewById(R.id.certificate_legal);
        // Expects the launching Intent to carry extras; a non-empty data string only relabels the
        // legal option, and both replies stay the same.
        if (!StringUtils.isEmpty(getIntent().getExtras().getString("data")))
            viewLegal.setText(getString(R.string.authentication_id_type_identify_legal_code));
        viewLegal.setOnClickListener(v -> {
            // The result reuses the launching Intent, so the caller's own extras come back too,
            // with data now replaced by a long.
            setResult(291, getIntent().putExtra("data", 0L));
            finish();
        });

        findViewById(R.id.certificate_ordinary).setOnClickListener(v -> {
            setResult(291, getIntent().putExtra("data", 1L));
            finish();
        });
    }

    @Override
    protected AuthenticationRealNameTypeChoosePersenter createPresenter() {
        return new AuthenticationRealNameTypeChoosePersenter();
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }
}
