/*
 * Shares a link card to QQ chats or to Qzone through the Tencent SDK. The constructor creates one
 * Tencent client from the app id resource. Each public share method packs the title, summary,
 * target url and image url into a Bundle. The matching private sender then posts the SDK call to
 * the main-thread handler, so callers may invoke it from any thread and it returns before the
 * share starts. Both routes report back through the same QqShareListener instance.
 */
package com.qualevio.common.lib.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.qualevio.common.lib.R;

import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class QqShareHelper {
    /**
     * Sent as req_type in every share bundle; the QQ and Qzone routes use the same value.
     */
    private final int shareType = 1; // 分享类型
    private IUiListener listener = new QqShareListener(this);
    private Tencent tencent;
    private Context context;

    public QqShareHelper(Context context) {
        this.context = context;
        tencent = Tencent.createInstance(context.getString(R.string.qq_app_id), context);
    }

    private void sendToQq(final Bundle bundle) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The context is cast to Activity only when the posted task runs, so a
                // non-Activity context fails there with ClassCastException, not in the
                // constructor.
                tencent.shareToQQ((Activity) context, bundle, listener);
            }
        });
    }

    private void sendToQzone(final Bundle bundle) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                tencent.shareToQzone((Activity) context, bundle, listener);
            }
        });
    }

    public void shareToQq(String title, String content, String url, String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", shareType);
        bundle.putString("title", title);
        bundle.putString("summary", content);
        bundle.putString("targetUrl", url);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("appName", "");
        sendToQq(bundle);
    }

    public void shareToQzone(String title, String content, String url, String imageUrl) {
        Bundle params = new Bundle();
        params.putInt("req_type", shareType);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", url);
        params.putString("imageUrl", imageUrl);
        params.putString("appName", "");
        ArrayList<String> list = new ArrayList<>();
        list.add(imageUrl);
        // The one-element list goes under the same imageUrl key, so it replaces the single string
        // put above; the Qzone bundle carries the image as a list.
        params.putStringArrayList("imageUrl", list);
        sendToQzone(params);
    }

}
