/*
 * Holds one goods item's six text fields. They are set once in the constructor and have no
 * setters, so a subscriber sees the values exactly as the poster passed them.
 */
package com.velritia.rrdcommon.event;

/**
 * Carries the goods the user is looking at, for the customer service page.
 */
public class ReadingGoodsEvent extends BaseEvent {

    private String goodsNo;
    private String goodsName;
    private String goodsPrice;
    private String goodsPhoto;
    private String goodsLinks;
    private String attribute;

    /**
     * Stores each argument as given, with no checks, so any of the six can be null and each getter
     * then returns null.
     */
    public ReadingGoodsEvent(String goodsNo, String goodsName, String goodsPrice, String goodsPhoto,
                             String goodsLinks, String attribute) {
        this.goodsNo = goodsNo;
        this.goodsName = goodsName;
        this.goodsPrice = goodsPrice;
        this.goodsPhoto = goodsPhoto;
        this.goodsLinks = goodsLinks;
        this.attribute = attribute;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsPhoto() {
        return goodsPhoto;
    }

    public String getGoodsLinks() {
        return goodsLinks;
    }

    public String getAttribute() {
        return attribute;
    }
}
