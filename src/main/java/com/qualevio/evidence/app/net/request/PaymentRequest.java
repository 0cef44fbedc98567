/*
 * Payment input: access token, trade password, customer id, trade amount, and a relatePrimary and
 * relateType pair. Setters store every value unchanged, and no field is required or checked here.
 */
package com.qualevio.evidence.app.net.request;

import java.math.BigDecimal;

public class PaymentRequest {
    private String access_token;
    /**
     * The trade password is stored exactly as given, in plain text.
     */
    private String tradePassword;
    private String custId;
    /**
     * BigDecimal keeps the exact decimal amount without binary floating-point rounding. It is null
     * until set, and its scale and sign are left to the caller.
     */
    private BigDecimal tradeAmount;
    private String relatePrimary;
    private String relateType;

    public String getAccess_token() {
        return access_token;
    }

    public String getTradePassword() {
        return tradePassword;
    }

    public String getCustId() {
        return custId;
    }

    public BigDecimal getTradeAmount() {
        return tradeAmount;
    }

    public String getRelatePrimary() {
        return relatePrimary;
    }

    public String getRelateType() {
        return relateType;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setTradePassword(String tradePassword) {
        this.tradePassword = tradePassword;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setTradeAmount(BigDecimal tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setRelatePrimary(String relatePrimary) {
        this.relatePrimary = relatePrimary;
    }

    public void setRelateType(String relateType) {
        this.relateType = relateType;
    }
}
