// Stand-in for the real-person verification SDK's result: how the face check ended.
package com.alibaba.security.realidentity;

public enum ALRealIdentityResult {
    AUDIT_PASS(1),
    AUDIT_FAIL(2),
    AUDIT_NOT(0);

    /** The result as a number, for logs. */
    public final int audit;

    ALRealIdentityResult(int audit) {
        this.audit = audit;
    }
}
