/*
 * Holds one order as five strings, set and read back unchanged. Unlike MyGuess, it adds no display
 * getters, so any label or price formatting is left to the code that shows it.
 */
package com.velritia.rrdcustomize.account.model;

/**
 * 阶梯团订单: the goods, its price, the order state and the order page.
 */
public class StairBuy {
    private String img;
    private String title;
    private String price;
    /**
     * Kept as the raw state text; nothing here maps it to a label.
     */
    private String status;
    private String detail_url;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }
}
