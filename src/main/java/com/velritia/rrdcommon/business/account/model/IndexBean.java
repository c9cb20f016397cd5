/*
 * Describes the home screen reply: a flag that chooses native or web rendering, and an ordered
 * list of sections, each tagged with a type string and holding items. The four TYPE_ constants are
 * the values a renderer can compare a Section's type against. This class never checks them itself,
 * so any other string is stored unchanged.
 */
package com.velritia.rrdcommon.business.account.model;

import java.util.List;

/**
 * 首页数据：showWithAndroid 为 true 时用原生列表展示 data，否则展示首页网页
 */
public class IndexBean {

    /**
     * 模块类型，对应首页列表的四种样式
     */
    public static final String TYPE_SLIDER = "slider";
    /**
     * Compare with TYPE_X.equals(section.getType()) so that a null type yields false instead of a
     * NullPointerException.
     */
    public static final String TYPE_SHOPCASE = "shopcase";
    public static final String TYPE_GOODS = "goods";
    public static final String TYPE_RECOMMEND = "recommend";

    /**
     * Defaults to false, so a reply without the flag falls back to the web page.
     */
    private boolean showWithAndroid;
    private List<Section> data;

    public boolean isShowWithAndroid() {
        return showWithAndroid;
    }

    public void setShowWithAndroid(boolean showWithAndroid) {
        this.showWithAndroid = showWithAndroid;
    }

    public List<Section> getData() {
        return data;
    }

    public void setData(List<Section> data) {
        this.data = data;
    }

    /**
     * 首页的一个模块：轮播图、橱窗、商品宫格或推荐列表
     */
    public static class Section {
        private String type;
        private String title;
        private String icon;
        private List<Item> list;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public List<Item> getList() {
            return list;
        }

        public void setList(List<Item> list) {
            this.list = list;
        }
    }

    /**
     * 模块中的一项：图片和链接，商品另有名称和价格
     */
    public static class Item {
        private String title;
        private String img;
        /**
         * Held as text and never parsed. Items that are not goods may leave it, and title, null.
         */
        private String price;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
