package com.velritia.rrdcustomize.account.model;

import java.util.List;

/**
 * 团队订单. status: 0 待结算, 1 已结算, 2 已退单. The goods come only with the order detail.
 */
public class TeamOrderBean {
    private int order_id;
    private String order_sn;
    private int status;
    private String show_bonus;
    private String created_at;
    private List<GoodsBean> goods;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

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

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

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
