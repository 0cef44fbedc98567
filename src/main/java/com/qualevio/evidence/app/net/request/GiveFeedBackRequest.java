/*
 * Write-only request carrying one opinion text, null until its setter runs.
 */
package com.qualevio.evidence.app.net.request;

public class GiveFeedBackRequest {
    private String opinion;

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }
}
