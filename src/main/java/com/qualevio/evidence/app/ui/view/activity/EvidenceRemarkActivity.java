/*
 * Edits the remark of the evidence record passed in the extra "data". The right title button calls
 * presenter.submitRemark, which can read the edited text through getContent and the record through
 * getData. confirm closes the screen, as does the left button.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.ui.presenter.EvidenceRemarkPersenter;
import com.qualevio.evidence.app.view.contract.CertificateContentView;

/**
 *证据管理 添加备注
 */
@Route(path = "/evidence/EvidenceRemarkActivity")
public class EvidenceRemarkActivity extends BaseCommonActivity<CertificateContentView, EvidenceRemarkPersenter> implements
    CertificateContentView {


  private EditText remarkEdit;
  /**
   * Package-visible so RemarkTextWatcher, which holds this activity, can reach it.
   */
  TextView countView;
  /**
   * Built when the field is initialised and attached to the editor in initViews.
   */
  private TextWatcher textWatcher = new RemarkTextWatcher(this);


  @Override
  public String getContent() {
    return remarkEdit.getText().toString();
  }

  @Override
  public CertificateInfo getData() {
    return (CertificateInfo) this.getIntent().getExtras().getSerializable("data");
  }


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_evidence_remark);
  }

  @Override public void confirm() {
    finish();
  }


  @Override protected void initViews() {
    super.initViews();

    this.showBackButton();
    this.setTitle(R.string.title_remark);


    this.setLeftButton(getString(R.string.evudence_remark_left_title),view -> {
      finish();
    });
    this.setRightButtonRes(R.string.evudence_remark_right_title,view -> {
      presenter.submitRemark();
    });

    remarkEdit = findViewById(R.id.note);
    // Shrinks both title buttons to 12dp once their text and handlers are set.
    leftButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
    rightButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
    countView = findViewById(R.id.remark_count);

    // The count starts at "0". The watcher is attached before the old remark is put in, so filling
    // the editor fires it and the count reflects that remark.
    countView.setText(getString(R.string.hint_remark_count,"0"));
    remarkEdit.addTextChangedListener(textWatcher);
    if (!StringUtils.isEmpty(getData().getRemark())){
      remarkEdit.setText(getData().getRemark());
    }
  }

  @Override public void hideLoading() {
    dismissLoading();
  }

  @Override
  protected EvidenceRemarkPersenter createPresenter() {
    return new EvidenceRemarkPersenter();
  }



}
