/*
 * Static helpers that act on the CustomWebViewActivity hosting the given WebView. The view's
 * context must be that activity or the cast fails.
 */
package com.qualevio.evidence.app.common.webview;

import android.webkit.WebView;

import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.widget2.Initializer;

public class WebViewJsBridge {

    public static void gotoLoginActivity(WebView view){
        Initializer.init();
        ((CustomWebViewActivity) view.getContext()).gotoLogin();
    }

    public static void testA(WebView view){
        ToastUtils.getInstance().show("dadadadadada");
        ((CustomWebViewActivity) view.getContext()).navigate("/login/LoginActivity");
    }

}
