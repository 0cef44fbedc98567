/*
 * Help center menu: two entries ask the presenter for a page address and open it in a web view,
 * and the other two navigate by route to the suggestion and version screens. The tapped entry's
 * title is stored in dialogTitle before the request, and setAddress later uses it as the web view
 * title.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.AddressView;
import com.qualevio.evidence.app.ui.presenter.HelpCenterPersenter;

@Route(path = "/me/HelpCenterActivity")
public class HelpCenterActivity extends BaseCommonActivity<AddressView, HelpCenterPersenter> implements AddressView {
   /**
    * Holds the title of the last tapped entry until setAddress opens its page; if two requests
    * overlap, the page opens under whichever title was set last.
    */
   private String dialogTitle = "";

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.fragment_help);
   }

   @Override
   protected void initViews() {
      super.initViews();
      this.showBackButton();
      this.setTitle(R.string.data_help_center);
      this.findViewById(R.id.id_user_manual).setOnClickListener((view) -> {
         this.dialogTitle = this.getString(R.string.user_manual);
         // Each entry passes its own value to loadAppInfo: 3 here and 4 for common questions.
         this.presenter.loadAppInfo(3);
      });
      this.findViewById(R.id.id_common_questions).setOnClickListener((view) -> {
         this.dialogTitle = this.getString(R.string.common_questions);
         this.presenter.loadAppInfo(4);
      });
      this.findViewById(R.id.id_ill_advice).setOnClickListener((view) -> {
         this.navigate("/me/SuggestActivity");
      });
      this.findViewById(R.id.id_version_upgrading).setOnClickListener((view) -> {
         this.navigate("/me/VersionInfoActivity");
      });
   }

   @Override
   protected HelpCenterPersenter createPresenter() {
      return new HelpCenterPersenter();
   }

   @Override
   public void hideLoading() {
      this.dismissLoading();
   }

   @Override
   public void setAddress(String url) {
      // The URL arrives from the presenter and opens under the title stored by the last click.
      this.openWebView(this.dialogTitle, url);
   }

   @Override
   public void detachView() {
      this.showLoading();
   }

}
