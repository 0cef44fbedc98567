/*
 * Response holding one hint string; it has a getter and no setter.
 */
package com.qualevio.evidence.app.net.response;

public class RecordHintResponse {
    private String hint;

    public String getHint() {
        return hint;
    }
}
