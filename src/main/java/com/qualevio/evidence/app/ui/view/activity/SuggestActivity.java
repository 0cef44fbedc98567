/*
 * Feedback form: the submit button calls presenter.submitFeedback, getContent returns the current
 * text, and dismiss, used by the cancel button, finishes the activity.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.EditText;

import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.ui.presenter.SuggestPresenter;
import com.qualevio.evidence.app.view.contract.ContentDetailView;

@Route(path = "/me/SuggestActivity")
public class SuggestActivity extends BaseCommonActivity<ContentDetailView, SuggestPresenter> implements ContentDetailView {

    private EditText contentInput;

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public String getContent() {
        return contentInput.getText().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
    }

    @Override
    public void dismiss() {
        finish();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.suggest);
        setRightButtonRes(R.string.suggest_submit, v -> presenter.submitFeedback());
        contentInput = findViewById(R.id.input_suggest);
        // Both inherited header buttons get 12 dp text before the left button's label and action
        // are set.
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        setLeftButton(getString(R.string.suggest_cancel), v -> dismiss());
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    protected SuggestPresenter createPresenter() {
        return new SuggestPresenter();
    }

}
