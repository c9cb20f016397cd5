/*
 * Holds one credit record as four strings, set and read back unchanged through plain accessors,
 * with no parsing or defaults applied.
 */
package com.velritia.rrdcustomize.account.model;

/**
 * 积分记录: memo, credit change, time, and the order page it came from (may be empty).
 */
public class Integral {
    private String memo;
    /**
     * Kept as text, including any sign, and never parsed here.
     */
    private String credit;
    private String created_at;
    /**
     * An empty value reaches the getter unchanged, so a caller that opens the page must check it
     * first.
     */
    private String order_detail;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getOrder_detail() {
        return order_detail;
    }

    public void setOrder_detail(String order_detail) {
        this.order_detail = order_detail;
    }
}
