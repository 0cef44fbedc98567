// Stand-in for the real-person verification SDK's callback: receives the face check's result.
package com.alibaba.security.realidentity;

public interface ALRealIdentityCallback {
    void onAuditResult(ALRealIdentityResult result, String reason);
}
