/*
 * Wraps a single long trans value, which reads 0 until setTrans is called.
 */
package com.qualevio.evidence.app.net.request;

public class InstructionsRequest {
    private long trans;

    public long getTrans() {
        return trans;
    }

    public void setTrans(long trans) {
        this.trans = trans;
    }
}
