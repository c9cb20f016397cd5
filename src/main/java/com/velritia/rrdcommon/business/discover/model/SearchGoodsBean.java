/*
 * Holds one goods row with plain getters and setters, so fastjson can fill it from the search
 * response by property name. It is Serializable so the picker can put it into the Intent it
 * returns as a result.
 */
package com.velritia.rrdcommon.business.discover.model;

import java.io.Serializable;

/**
 * One goods of GOODS_LIST, as the goods picker hands it back to the material editor.
 */
public class SearchGoodsBean implements Serializable {
    private String id;
    private String img;
    private String title;
    /**
     * The getter name getLink_url makes fastjson bind this field to a link_url key.
     */
    private String link_url;
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
