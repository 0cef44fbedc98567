/*
 * Plain holder for two fee strings, fee_info and fee_type; unlike most entities here it does not
 * implement Serializable.
 */
package com.qualevio.evidence.app.entity;

public class FeeInfo {
    private String fee_info;
    private String fee_type;

    public String getFee_info() {
        return fee_info;
    }

    public String getFee_type() {
        return fee_type;
    }

    public void setFee_info(String fee_info) {
        this.fee_info = fee_info;
    }

    public void setFee_type(String fee_type) {
        this.fee_type = fee_type;
    }
}
