/*
 * Holds one bonus record as plain fields: the order number, a numeric settlement status, the bonus
 * text and the creation time, each with a getter and setter.
 */
package com.velritia.rrdcommon.business.account.model;

/**
 * 收益记录: one order that brought the user a bonus. status: 0 待结算, 1 已结算, 2 已退单.
 */
public class ProfitBean {
    private String order_sn;
    /**
     * This int defaults to 0. ProfitListAdapter shows 0, and any value other than 1 or 2, as 待结算.
     */
    private int status;
    private String show_bonus;
    private String created_at;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getShow_bonus() {
        return show_bonus;
    }

    public void setShow_bonus(String show_bonus) {
        this.show_bonus = show_bonus;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
