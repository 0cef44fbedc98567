/*
 * Shows the fee standard. initViews binds six text views, and showFeeStandard copies each fee from
 * a FeeStandardResponse into its view. detachView and hideLoading show and dismiss the loading
 * indicator around the request.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.TextView;

import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.net.response.FeeStandardResponse;
import com.qualevio.evidence.app.ui.presenter.FreightBasisPersenter;
import com.qualevio.evidence.app.view.contract.FeeStandardView;

@Route(path = "/me/FreightBasisActivity")
public class FreightBasisActivity extends BaseCommonActivity<FeeStandardView, FreightBasisPersenter> implements FeeStandardView {
   private TextView callRecordFeeView;
   private TextView phoneScreenRecordFeeView;

   private TextView phoneGraphFeeView;

   private TextView videoFeeView;
   private TextView recordFeeView;
   private TextView fileFeeView;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_freight_basis);
   }

   @Override
   protected void initViews() {
      super.initViews();
      this.showBackButton();
      this.setTitle(R.string.base_of_consumption);
      // Views are matched by role, not by id name: call record fee to id_call_point, screen record
      // fee to id_phone_point, phone graph fee to id_phone_hint, video fee to id_call_description,
      // record fee to id_pause_point and file fee to id_pause_description.
      this.callRecordFeeView = this.findViewById(R.id.id_call_point);
      this.phoneScreenRecordFeeView = this.findViewById(R.id.id_phone_point);
      this.phoneGraphFeeView = this.findViewById(R.id.id_phone_hint);
      this.videoFeeView = this.findViewById(R.id.id_call_description);
      this.recordFeeView = this.findViewById(R.id.id_pause_point);
      this.fileFeeView = this.findViewById(R.id.id_pause_description);
   }

   @Override
   protected FreightBasisPersenter createPresenter() {
      return new FreightBasisPersenter();
   }

   @Override
   public void showFeeStandard(FeeStandardResponse response) {
      this.callRecordFeeView.setText(response.getApp_call_record_fee());
      this.phoneScreenRecordFeeView.setText(response.getApp_phone_screen_record_fee());
      this.phoneGraphFeeView.setText(response.getApp_phone_graph_fee());
      this.videoFeeView.setText(response.getApp_video_fee());
      this.recordFeeView.setText(response.getApp_record_fee());
      this.fileFeeView.setText(response.getApp_file_fee());
   }

   @Override
   public void hideLoading() {
      this.dismissLoading();
   }

   @Override
   public void detachView() {
      this.showLoading();
   }
}
