/*
 * WebView with a thin horizontal progress bar laid over its top edge. The bar is an absolutely
 * placed child view. onScrollChanged moves it to the current scroll offset so it stays at the
 * visible top, and the chrome client shows, fills or hides it from load progress. The chrome
 * client also exposes WebViewJsBridge to page scripts under the name "app", turns alert() into a
 * toast and swallows console messages.
 */
package com.qualevio.evidence.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.qualevio.common.lib.util.DensityUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.webview.WebViewJsBridge;

import cn.pedant.SafeWebViewBridge.InjectedChromeClient;

public class CustomWebView extends WebView {
    private ProgressBar progressBar;

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar is full width and 3dp tall, starts at 0,0, and is drawn with the app's progress
        // drawable.
        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        this.progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 3.0f), 0, 0));
        Drawable drawable = getResources().getDrawable(R.drawable.progress_webview);
        this.progressBar.setProgressDrawable(drawable);
        addView(this.progressBar);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Any JavaScript interface registered under this name is dropped before the custom clients
        // are set.
        removeJavascriptInterface("searchBoxJavaBredge_");
        setWebChromeClient(new CustomWebChromeClient("app", WebViewJsBridge.class));
        // The view client gets this view so it can act on it.
        setWebViewClient(new CustomWebViewClient(this));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // This cast works because the constructor gave the bar AbsoluteLayout params. l and t are
        // the scroll offsets: after scrolling 500px down, the bar sits at y=500, the top of the
        // visible area.
        AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) this.progressBar.getLayoutParams();
        layoutParams.x = l;
        layoutParams.y = t;
        this.progressBar.setLayoutParams(layoutParams);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    private class CustomWebChromeClient extends InjectedChromeClient {
        CustomWebChromeClient(String name, Class object) {
            super(name, object);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            ToastUtils.getInstance().show(message);
            // cancel() resolves the script's alert call, and returning true stops the WebView from
            // showing its own dialog.
            result.cancel();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 or more the bar hides. At 40, for example, it shows 40 of the default maximum
            // of 100.
            if (newProgress >= 100) {
                progressBar.setVisibility(GONE);
            } else {
                progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }


        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Returning true marks each console message as handled, so the default handler does
            // not log it.
            return true;
        }
    }
}
