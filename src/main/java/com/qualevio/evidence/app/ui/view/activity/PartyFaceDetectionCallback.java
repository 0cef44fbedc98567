/*
 * Receives the real-identity SDK's audit result for PartyFaceDetectionActivity and only logs
 * result.audit under the "RPSDK" tag. Nothing is passed back to the activity.
 */
package com.qualevio.evidence.app.ui.view.activity;

import android.util.Log;

import com.alibaba.security.realidentity.ALRealIdentityCallback;
import com.alibaba.security.realidentity.ALRealIdentityResult;

class PartyFaceDetectionCallback implements ALRealIdentityCallback {
    final PartyFaceDetectionActivity activity;

    PartyFaceDetectionCallback(PartyFaceDetectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuditResult(ALRealIdentityResult result, String traceID) {
        Log.e("RPSDK", "ALRealIdentityResult:" + result.audit);
    }
}
