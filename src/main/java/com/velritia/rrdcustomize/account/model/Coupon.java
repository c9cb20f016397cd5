/*
 * Holds one coupon as four strings, set and read back unchanged through plain accessors. Nothing
 * is parsed, so the amount and the end time stay as the texts received.
 */
package com.velritia.rrdcustomize.account.model;

/**
 * 代金券: its amount, name, the condition for use and its validity.
 */
public class Coupon {
    private String money;
    private String name;
    private String condition;
    /**
     * Stored as given; nothing here compares it with the current time.
     */
    private String end_time;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
