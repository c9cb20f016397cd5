/*
 * Plain data holder for one order-list entry, with a getter and a setter for each field and no
 * logic. Every value, counts and money included, is kept as a String, and goods reuses
 * OrderDetailBeanForKst.OrderGoodsBean. Accessor names keep the underscores of the fields, such as
 * getOrder_sn for order_sn, so names pair up exactly.
 */
package com.velritia.rrdcustomize.goods.model;

import java.util.List;

/**
 * 订单列表项，商品明细与订单详情的商品同一结构
 */
public class OrderBean {
    private String id;
    private String order_sn;
    private String refund_status;
    private String order_status_text;
    private String refund_finished_txt;
    /**
     * The count is text; parse it before doing arithmetic with it.
     */
    private String goods_num;
    /**
     * amount and shipment_fee are text too, so nothing is rounded here; "99.90" keeps its trailing
     * zero when shown.
     */
    private String amount;
    private String shipment_fee;
    private String detail_url;
    /**
     * The btn_ fields are Strings, not booleans, and nothing in this class interprets their
     * values.
     */
    private String btn_delaySend;
    private String btn_deliver;
    private String btn_receipt;
    private String btn_toPay;
    private String btn_viewLogistics;
    /**
     * Null until set; getGoods returns the stored list itself, so changing the returned list
     * changes this bean.
     */
    private List<OrderDetailBeanForKst.OrderGoodsBean> goods;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public String getOrder_status_text() {
        return order_status_text;
    }

    public void setOrder_status_text(String order_status_text) {
        this.order_status_text = order_status_text;
    }

    public String getRefund_finished_txt() {
        return refund_finished_txt;
    }

    public void setRefund_finished_txt(String refund_finished_txt) {
        this.refund_finished_txt = refund_finished_txt;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getShipment_fee() {
        return shipment_fee;
    }

    public void setShipment_fee(String shipment_fee) {
        this.shipment_fee = shipment_fee;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getBtn_delaySend() {
        return btn_delaySend;
    }

    public void setBtn_delaySend(String btn_delaySend) {
        this.btn_delaySend = btn_delaySend;
    }

    public String getBtn_deliver() {
        return btn_deliver;
    }

    public void setBtn_deliver(String btn_deliver) {
        this.btn_deliver = btn_deliver;
    }

    public String getBtn_receipt() {
        return btn_receipt;
    }

    public void setBtn_receipt(String btn_receipt) {
        this.btn_receipt = btn_receipt;
    }

    public String getBtn_toPay() {
        return btn_toPay;
    }

    public void setBtn_toPay(String btn_toPay) {
        this.btn_toPay = btn_toPay;
    }

    public String getBtn_viewLogistics() {
        return btn_viewLogistics;
    }

    public void setBtn_viewLogistics(String btn_viewLogistics) {
        this.btn_viewLogistics = btn_viewLogistics;
    }

    public List<OrderDetailBeanForKst.OrderGoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<OrderDetailBeanForKst.OrderGoodsBean> goods) {
        this.goods = goods;
    }
}
