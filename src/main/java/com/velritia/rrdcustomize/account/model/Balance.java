/*
 * Holds one balance entry as four strings filled through setters and read back unchanged by
 * getters. Nothing parses or checks a value, so the cash text keeps its sign and format exactly as
 * received.
 */
package com.velritia.rrdcustomize.account.model;

/**
 * 余额明细：memo 备注，cash 金额（正数为收入），type 金流类型，created_at 时间
 */
public class Balance {

    private String memo;
    /**
     * Kept as text, so any sum or comparison of amounts must parse it first.
     */
    private String cash;
    private String type;
    private String created_at;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
