// Stand-in for the analytics SDK's page-tracking calls: an analytics service is not rebuilt here,
// so the calls are accepted and nothing is sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
