/*
 * Extends ProfitBean with a numeric order id and a nested list of goods, each item holding its
 * image, title, price and quantity as strings. Every accessor stores and returns its value
 * unchanged.
 */
package com.velritia.rrdcustomize.account.model;

import com.velritia.rrdcommon.business.account.model.ProfitBean;

import java.util.List;

/**
 * 团队订单: a bonus order with its id. The goods come only with the order detail.
 */
public class TeamOrderBean extends ProfitBean {
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int order_id;
    /**
     * Null until setGoods is called; nothing here creates an empty list.
     */
    private List<GoodsBean> goods;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * Static, so items can be created without an outer order instance, as JSON binding of list
     * elements needs.
     */
    public static class GoodsBean {
        private String img;
        private String title;
        private String price;
        private String quantity;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }
    }
}
