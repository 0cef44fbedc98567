// Stand-in for the push SDK (it needs native code): a push service is not rebuilt here, so the
// app-start report is accepted and nothing is sent.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
    }
}
