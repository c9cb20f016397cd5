/*
 * Holds one membership level with its id, name, discount and description, plus a list of MonthBean
 * entries. Each entry pairs a duration with its price and its own id. All values stay as strings
 * from the setters, and nothing here parses the discount or the prices.
 */
package com.velritia.rrdcustomize.account.model;

import java.util.List;

/**
 * 会员卡: a level with its discount, description and the durations it is sold for.
 */
public class VipCard {
    private String id;
    private String level_name;
    private String discount;
    private String description;
    /**
     * Null until setMonths is called; nothing here creates an empty list.
     */
    private List<MonthBean> months;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<MonthBean> getMonths() {
        return months;
    }

    public void setMonths(List<MonthBean> months) {
        this.months = months;
    }

    /**
     * Static, so entries can be created without an outer card instance, as JSON binding of list
     * elements needs.
     */
    public static class MonthBean {
        /**
         * Separate from the card's own id field.
         */
        private String id;
        private String member_time;
        /**
         * Kept as text and not parsed here.
         */
        private String price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMember_time() {
            return member_time;
        }

        public void setMember_time(String member_time) {
            this.member_time = member_time;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
