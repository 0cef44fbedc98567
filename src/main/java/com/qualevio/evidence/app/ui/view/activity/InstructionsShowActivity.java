/*
 * Shows a help page in a web view. getData hands the long extra "DATA" to the presenter contract,
 * and showWebPage receives a URL, adds source and user id query parameters, and loads it. The back
 * button steps back through the web history before it closes the screen.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.WindowManager;

import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.IdLookupView;
import com.qualevio.evidence.app.ui.presenter.InstructionsShowPersenter;
import com.qualevio.evidence.app.widget.CustomWebView;

@Route(path = "/main/InstructionsShowActivity")
public class InstructionsShowActivity extends BaseCommonActivity<IdLookupView, InstructionsShowPersenter> implements IdLookupView {
   protected CustomWebView webView;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_show_promat);
   }

   @Override
   protected void initViews() {
      super.initViews();
      this.setTitle(R.string.how_to_use_the_homepage);
      this.showBackButton();
      // Back first moves back in the web view's history and finishes the activity only when there
      // is no page left to go back to.
      this.setLeftClickListener((view) -> {
         if (this.webView.canGoBack()) {
            this.webView.goBack();
         } else {
            this.finish();
         }

      });
      // Keeps the keyboard hidden on entry and resizes the layout when it opens, so inputs on the
      // page stay visible.
      this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      this.webView = this.findViewById(R.id.id_web_view);
   }

   @Override
   protected InstructionsShowPersenter createPresenter() {
      return new InstructionsShowPersenter();
   }

   @Override
   public long getData() {
      // Bundle.getLong returns 0 when the key is absent.
      return this.getIntent().getExtras().getLong("DATA");
   }

   @Override
   public void showWebPage(String url) {
      // Uses ? when the URL has no query yet, otherwise &: "page" becomes "page?source=Android"
      // and "page?a=1" becomes "page?a=1&source=Android".
      url = !url.contains("?") ? url + "?" : url + "&";
      url = url + "source=Android";
      String userId = "";
      // custId is added only for a logged-in user with a non-empty id; for example, id 42 gives
      // "...source=Android&custId=42".
      if (UserManager.getInstance().getUser() != null) {
         userId = UserManager.getInstance().getUser().getUser_id();
      }

      if (!StringUtils.isEmpty(userId)) {
         url = url + "&custId=" + userId;
      }

      this.webView.loadUrl(url);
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
