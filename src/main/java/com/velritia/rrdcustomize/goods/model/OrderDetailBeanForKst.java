/*
 * Holds one order's details as plain string fields plus two lists of line items, each with a
 * getter and setter and no other logic. Every value, money and counts included, stays text, so
 * nothing here parses, checks or formats it. OrderGoodsAdapter reads the nested OrderGoodsBean
 * items and shows them as rows. The getter and setter names keep their underscores, so a mapper
 * that binds by bean property name sees keys such as order_sn; renaming a getter or setter changes
 * that key.
 */
package com.velritia.rrdcustomize.goods.model;

import java.util.List;

/**
 * 订单详情，statusForKst 为同步给客服的订单状态，本地计算
 */
public class OrderDetailBeanForKst {
    private String order_sn;
    private String created_at;
    /**
     * The total is kept as text, so any arithmetic or currency formatting has to happen where it
     * is read.
     */
    private String amount;
    private String consignee;
    private String city_name;
    private String district_name;
    private String address;
    private String payment_name;
    private String mobile;
    /**
     * Order-level refund status, kept apart from status; each OrderGoodsBean also has its own
     * refund_status.
     */
    private String refund_status;
    private String status;
    /**
     * Nothing in this class derives this field from status or refund_status; it holds only what
     * setStatusForKst stores.
     */
    private String statusForKst;
    /**
     * Both goods lists hold the same item type and are null until set, so readers must handle null
     * as well as empty.
     */
    private List<OrderGoodsBean> order_package_goods;
    private List<OrderGoodsBean> order_goods;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusForKst() {
        return statusForKst;
    }

    public void setStatusForKst(String statusForKst) {
        this.statusForKst = statusForKst;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this bean.
     */
    public List<OrderGoodsBean> getOrder_package_goods() {
        return order_package_goods;
    }

    public void setOrder_package_goods(List<OrderGoodsBean> order_package_goods) {
        this.order_package_goods = order_package_goods;
    }

    public List<OrderGoodsBean> getOrder_goods() {
        return order_goods;
    }

    public void setOrder_goods(List<OrderGoodsBean> order_goods) {
        this.order_goods = order_goods;
    }

    /**
     * One line item of the order; OrderGoodsAdapter shows its image, name, props, price and
     * quantity.
     */
    public static class OrderGoodsBean {
        private String goods_name;
        private String goods_id;
        private String props;
        /**
         * Quantity as text; OrderGoodsAdapter puts an "x" in front, so "2" is shown as x2.
         */
        private String quantity;
        private String goods_img;
        /**
         * Price as text; OrderGoodsAdapter puts "¥" in front, so "9.90" is shown as ¥9.90.
         */
        private String price;
        /**
         * Per-item refund status, which can differ from the order-level one.
         */
        private String refund_status;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getProps() {
            return props;
        }

        public void setProps(String props) {
            this.props = props;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRefund_status() {
            return refund_status;
        }

        public void setRefund_status(String refund_status) {
            this.refund_status = refund_status;
        }
    }
}
