/*
 * Nickname edit screen at router path "/me/RestNickNameActivity", acting as the AuthView for a
 * RestNickNamePresenter. Tapping save asks the presenter to update the nickname, and getNickName
 * returns the field's current text. dismissDialog closes the screen by finishing the activity.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.EditText;

import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.AuthView;
import com.qualevio.evidence.app.ui.presenter.RestNickNamePresenter;

@Route(path = "/me/RestNickNameActivity")
public class RestNickNameActivity extends BaseCommonActivity<AuthView, RestNickNamePresenter> implements AuthView {

    private EditText nickNameEdit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rest_nickname_layout);
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setTitle(R.string.setting_modify_nickname);
        nickNameEdit = findViewById(R.id.nickName);
        // Each tap calls updateNickName with no throttling, so rapid taps each reach the
        // presenter.
        findViewById(R.id.saveNickName).setOnClickListener(v ->
                presenter.updateNickName());
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    public String getNickName() {
        return nickNameEdit.getText().toString();
    }

    /**
     * Finishes the activity without setting a result, so this call closes the whole screen.
     */
    @Override
    public void dismissDialog() {
        this.finish();
    }

    @Override
    protected RestNickNamePresenter createPresenter() {
        return new RestNickNamePresenter();
    }

    @Override
    public void detachView() {
        super.showLoading();
    }

}
