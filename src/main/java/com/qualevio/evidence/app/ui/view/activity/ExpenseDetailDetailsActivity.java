/*
 * Shows the details of one consumption entry. initViews binds seven text views. getId supplies the
 * entry id through the ConsumeItemView contract, and showConsume receives the loaded ConsumeInfo
 * and fills every view from it. detachView and hideLoading show and dismiss the loading indicator
 * around that work.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.TextView;

import com.qualevio.common.lib.util.MoneyUtils;
import com.qualevio.common.lib.util.TimeUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.verification.TipTextResolver;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.ConsumeItemView;
import com.qualevio.evidence.app.entity.ConsumeInfo;
import com.qualevio.evidence.app.ui.presenter.ExpenseDetailDetailsPersenter;

@Route(path = "/me/ExpenseDetailDetailsActivity")
public class ExpenseDetailDetailsActivity extends BaseCommonActivity<ConsumeItemView, ExpenseDetailDetailsPersenter> implements ConsumeItemView {
   private TextView fileNameView;
   private TextView typeView;
   private TextView timeView;
   private TextView operatorView;
   private TextView feeView;
   private TextView balanceView;
   private TextView remarksView;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_expense_details_details);
   }

   @Override
   protected void initViews() {
      super.initViews();
      this.showBackButton();
      this.setTitle(R.string.expense_detail);
      this.fileNameView = this.findViewById(R.id.id_name_evidence);
      this.typeView = this.findViewById(R.id.id_title_type);
      this.operatorView = this.findViewById(R.id.id_point);
      this.timeView = this.findViewById(R.id.id_title_time);
      this.feeView = this.findViewById(R.id.id_title_point);
      this.balanceView = this.findViewById(R.id.id_title_surplus);
      this.remarksView = this.findViewById(R.id.id_title_remarks);
   }

   @Override
   protected ExpenseDetailDetailsPersenter createPresenter() {
      return new ExpenseDetailDetailsPersenter();
   }

   @Override
   public long getId() {
      // Reads the long extra "data"; when that key is absent the value falls back to 0.
      return this.getIntent().getExtras().getLong("data",  0L);
   }

   @Override
   public void showConsume(ConsumeInfo consumeInfo) {
      this.fileNameView.setText(consumeInfo.getFile_name());
      this.typeView.setText(TipTextResolver.getTipText(this, consumeInfo.getType()));
      this.timeView.setText(TimeUtils.formatTimestamp(consumeInfo.getCreate_time()));
      this.operatorView.setText(consumeInfo.getOperator());
      // Fee and balance are both formatted by MoneyUtils.format and then placed into the same
      // consumption_data_add format string, so the two lines share one layout.
      this.feeView.setText(this.getString(R.string.consumption_data_add, new Object[]{MoneyUtils.format(consumeInfo.getFee())}));
      this.balanceView.setText(this.getString(R.string.consumption_data_add, new Object[]{MoneyUtils.format(consumeInfo.getBalance())}));
      this.remarksView.setText(consumeInfo.getRemarks());
   }

   @Override
   public void detachView() {
      // Loading indicator is shown here and dismissed in hideLoading(). The two calls are meant to
      // come in pairs.
      this.showLoading();
   }

   @Override
   public void hideLoading() {
      this.dismissLoading();
   }
}
