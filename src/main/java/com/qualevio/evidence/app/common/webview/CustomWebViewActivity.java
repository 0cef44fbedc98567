/*
 * Routed activity that shows a page in a CustomWebView, taking its title and address from Intent
 * extras injected in onCreate. initViews sets the title bar, wires the back arrow and loads the
 * address. Before loading, buildUrl appends a source tag and, for a signed-in user, the user id.
 * The hardware back key and the back arrow both step back through page history before leaving.
 */
package com.qualevio.evidence.app.common.webview;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseTitleBarActivity;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.widget.CustomWebView;

@Route(path = "/webview/CustomWebViewActivity")
@SuppressLint("SetJavaScriptEnabled")
public class CustomWebViewActivity extends BaseTitleBarActivity {

    protected CustomWebView webView;
    public String url;
    public String title;
    public String shareFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before initViews, which reads title and url.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_custom_web_view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.webView != null) {
            this.webView.removeAllViews();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Assumes initViews has already set webView.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setLeftClickListener((view)->{
            if(webView.canGoBack()){
                webView.goBack();
            }else{
                finish();
            }
        });

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setTitleText(title);
        webView = findViewById(R.id.webview);
        webView.loadUrl(this.buildUrl());
    }

    /**
     * url must be non-null. Example: page becomes page?source=Android&custId=42 for user 42, and
     * page?a=1 becomes page?a=1&source=Android with no signed-in user.
     */
    private String buildUrl() {
        String targetUrl = url;
        if (url.contains("?")){
            targetUrl = url + "&";
        }else{
            targetUrl = url + "?";
        }
        targetUrl = targetUrl + "source=Android";
        String custId = "";
        if(UserManager.getInstance().getUser()!=null){
            custId = UserManager.getInstance().getUser().getUser_id();
        }

        // Without a signed-in user custId stays empty, so the parameter is left out.
        if (!StringUtils.isEmpty(custId)) {
            targetUrl = targetUrl + "&custId=" + custId;
        }
        return targetUrl;
    }
}
