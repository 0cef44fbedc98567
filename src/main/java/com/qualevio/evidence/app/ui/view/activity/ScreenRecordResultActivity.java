/*
 * Clue report screen for a screen-recording result, bound to a ScreenRecordResultPersenter through
 * the FeedbackView contract. It sets its layout, back button and title, finds the result input
 * field, and attaches click listeners to the download and delete views.
 */
package com.qualevio.evidence.app.ui.view.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.FeedbackView;
import com.qualevio.evidence.app.ui.presenter.ScreenRecordResultPersenter;

public class ScreenRecordResultActivity extends BaseCommonActivity<FeedbackView, ScreenRecordResultPersenter> implements FeedbackView {

    private EditText inputEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_record_result);
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setTitle(R.string.title_clue_report);
        inputEdit = findViewById(R.id.resultInput);
        findViewById(R.id.download).setOnClickListener(v -> {
        });
        findViewById(R.id.delete).setOnClickListener(v -> {
        });
    }

    @Override
    public void dismissLoading() {
        // Maps the view contract's dismissLoading onto the base class's hideLoading.
        super.hideLoading();
    }

    @Override
    protected ScreenRecordResultPersenter createPresenter() {
        return new ScreenRecordResultPersenter();
    }

}
