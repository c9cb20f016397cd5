/*
 * Holds one product's detail as plain fields with getters and setters and no logic. It carries
 * scalar values, nested lists of images, properties, labels, discounts and postage notes, and a
 * comment summary. Every value is stored and returned as received, with no checks or conversions.
 * The nested types are static classes, so their instances can exist without a GoodsInfo.
 */
package com.velritia.rrdcommon.business.account.model;

import com.velritia.rrdcommon.business.goods.model.GoodsCommentBean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品信息, mapped by fastjson from the goods-info reply. It and its parts are Serializable, as they
 * travel in Intents and Bundles.
 */
public class GoodsInfo implements Serializable {
    /**
     * Every scalar field except goods_access_permissions is a String that stays null until set, so
     * readers must handle null for any of them.
     */
    private String id;
    private String title;
    private String img;
    private String url;
    private String intro;
    private String description;
    private String app_show;
    /**
     * This is the only primitive field, so when it is never set it reads false, and a missing flag
     * cannot be told apart from an explicit false.
     */
    private boolean goods_access_permissions;
    /**
     * img holds a single picture, while imgs holds a list of ImgsBean entries that each have their
     * own img. The two are independent, and neither is filled from the other.
     */
    private List<ImgsBean> imgs;
    /**
     * Prices are kept as text, not numbers, so any arithmetic needs parsing by the caller. Nothing
     * here checks that price, original_price, ump_price, vip_price and repurchase_price agree with
     * one another.
     */
    private String price;
    private String original_price;
    private String ump_price;
    private String shop_name;
    private String postage;
    /**
     * stock and total_csale are counts held as Strings, so they may be empty or non-numeric, and
     * this class never compares them.
     */
    private String stock;
    private String total_csale;
    /**
     * Each list getter returns the stored list itself, so a caller that edits it also changes this
     * object's state.
     */
    private List<GoodsPropsBean> goods_props;
    private List<GoodsLabelBean> goods_label;
    private List<DiscountInfoBean> discount_info;
    private List<FeePostageBean> fee_postage;
    /**
     * comment is a single CommentBean, not a list. Its comment_count need not equal the size of
     * comment_list, because the two are set separately.
     */
    private CommentBean comment;
    private String vip;
    private String vip_discount;
    private String vip_price;
    private String repurchase;
    private String repurchase_price;
    /**
     * component_data, is_sku and share_poster_ssr_enable are held as opaque strings that this
     * class never interprets.
     */
    private String component_data;
    private String is_sku;
    private String share_poster_ssr_enable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getApp_show() {
        return app_show;
    }

    public void setApp_show(String app_show) {
        this.app_show = app_show;
    }

    public boolean isGoods_access_permissions() {
        return goods_access_permissions;
    }

    public void setGoods_access_permissions(boolean goods_access_permissions) {
        this.goods_access_permissions = goods_access_permissions;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    /**
     * Stores the caller's list reference without copying, unlike DiscoverBean.setDiscover_img,
     * which copies. Later edits to the passed list show up here.
     */
    public void setImgs(List<ImgsBean> imgs) {
        this.imgs = imgs;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getUmp_price() {
        return ump_price;
    }

    public void setUmp_price(String ump_price) {
        this.ump_price = ump_price;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getTotal_csale() {
        return total_csale;
    }

    public void setTotal_csale(String total_csale) {
        this.total_csale = total_csale;
    }

    public List<GoodsPropsBean> getGoods_props() {
        return goods_props;
    }

    public void setGoods_props(List<GoodsPropsBean> goods_props) {
        this.goods_props = goods_props;
    }

    public List<GoodsLabelBean> getGoods_label() {
        return goods_label;
    }

    public void setGoods_label(List<GoodsLabelBean> goods_label) {
        this.goods_label = goods_label;
    }

    public List<DiscountInfoBean> getDiscount_info() {
        return discount_info;
    }

    public void setDiscount_info(List<DiscountInfoBean> discount_info) {
        this.discount_info = discount_info;
    }

    public List<FeePostageBean> getFee_postage() {
        return fee_postage;
    }

    public void setFee_postage(List<FeePostageBean> fee_postage) {
        this.fee_postage = fee_postage;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getVip_discount() {
        return vip_discount;
    }

    public void setVip_discount(String vip_discount) {
        this.vip_discount = vip_discount;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getRepurchase() {
        return repurchase;
    }

    public void setRepurchase(String repurchase) {
        this.repurchase = repurchase;
    }

    public String getRepurchase_price() {
        return repurchase_price;
    }

    public void setRepurchase_price(String repurchase_price) {
        this.repurchase_price = repurchase_price;
    }

    public String getComponent_data() {
        return component_data;
    }

    public void setComponent_data(String component_data) {
        this.component_data = component_data;
    }

    public String getIs_sku() {
        return is_sku;
    }

    public void setIs_sku(String is_sku) {
        this.is_sku = is_sku;
    }

    public String getShare_poster_ssr_enable() {
        return share_poster_ssr_enable;
    }

    public void setShare_poster_ssr_enable(String share_poster_ssr_enable) {
        this.share_poster_ssr_enable = share_poster_ssr_enable;
    }

    /**
     * Holds one picture of the gallery. It is Serializable because serializing the outer object
     * walks into each imgs element.
     */
    public static class ImgsBean implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * Every nested type here is Serializable. A nested type that dropped the interface would make
     * serializing any GoodsInfo that holds one throw NotSerializableException.
     */
    public static class GoodsLabelBean implements Serializable {
        private String title;
        private String logo;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Holds a name/value pair where the value field is named prop_value, and both parts are free
     * text.
     */
    public static class GoodsPropsBean implements Serializable {
        private String name;
        private String prop_value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProp_value() {
            return prop_value;
        }

        public void setProp_value(String prop_value) {
            this.prop_value = prop_value;
        }
    }

    /**
     * Its title and content make up the whole shape of FeePostageBean too, so changing a field
     * here changes what both discount_info and fee_postage entries carry.
     */
    public static class DiscountInfoBean implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * 包邮信息, read like a discount: a title and its content.
     */
    public static class FeePostageBean extends DiscountInfoBean {
    }

    /**
     * Holds the comment summary with its count as a String, so an absent count stays null rather
     * than 0. Serializing it succeeds only if GoodsCommentBean is Serializable as well.
     */
    public static class CommentBean implements Serializable {
        private String comment_count;
        private List<GoodsCommentBean> comment_list;

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public List<GoodsCommentBean> getComment_list() {
            return comment_list;
        }

        public void setComment_list(List<GoodsCommentBean> comment_list) {
            this.comment_list = comment_list;
        }
    }
}
