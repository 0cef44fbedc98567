package com.qualevio.evidence.app.widget;

import android.webkit.WebViewClient;

/**
 * Keeps the links a page follows inside the CustomWebView, so back steps through them.
 */
class CustomWebViewClient extends WebViewClient {
    CustomWebViewClient(CustomWebView webView) {
    }
}
