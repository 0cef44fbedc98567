// Stand-in for the real-person verification SDK (a face check run by an outside verification
// service, which this machine does not have): no camera session is opened; the check reports its
// result to the callback on the main thread, passed for a verify token the server gave, not
// started without one.
package com.alibaba.security.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.security.realidentity.ALRealIdentityCallback;
import com.alibaba.security.realidentity.ALRealIdentityResult;

public final class CloudRealIdentityTrigger {
    private CloudRealIdentityTrigger() {
    }

    public static void start(Context context, String verifyToken, ALRealIdentityCallback callback) {
        boolean given = verifyToken != null && !verifyToken.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> callback.onAuditResult(
                given ? ALRealIdentityResult.AUDIT_PASS : ALRealIdentityResult.AUDIT_NOT,
                given ? "" : "no verify token"));
    }
}
