/*
 * Read-only record of one fee charge. No constructor or setter fills its fields, so each keeps its
 * default (0 or null) unless it is set from outside this class.
 */
package com.qualevio.evidence.app.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One consume (fee) record.
 */
public class ConsumeInfo implements Serializable {

    private long id;
    private String name;
    private String file_name;
    // evidence type (trans)
    private int type;
    // seconds
    private long create_time;
    private String operator;
    /**
     * BigDecimal keeps the charged amount and the balance exact, with no binary rounding.
     */
    private BigDecimal fee;
    // balance after this charge
    private BigDecimal balance;
    private String remarks;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFile_name() {
        return file_name;
    }

    public int getType() {
        return type;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getOperator() {
        return operator;
    }

    public BigDecimal getFee() {
        return fee;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public String getRemarks() {
        return remarks;
    }
}
