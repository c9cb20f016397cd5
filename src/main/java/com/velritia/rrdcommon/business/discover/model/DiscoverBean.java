/*
 * Holds one discover post with its author, shop, linked goods and images. It adds two derived
 * reads: getStatusLabel turns the review status into a label, and getIndex turns the stored
 * position text into an int. setDiscover_img copies whatever List it receives into an ArrayList,
 * so the field's declared type is itself Serializable.
 */
package com.velritia.rrdcommon.business.discover.model;

import com.velritia.rrdcommon.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 素材: one discover post, as GET_DISCOVER_LIST returns it. It travels between screens as a
 * Serializable extra, so its nested parts are Serializable too.
 */
public class DiscoverBean implements Serializable {
    private String id;
    private String type; // "1": 店铺发布，名称和头像取自 shop_info
    private String nickname;
    private String avatar;
    private ShopInfo shop_info;
    /**
     * Kept as the text received and not parsed into a time here.
     */
    private String created_at_now;
    private String description;
    private String share_num;
    private String status; // 10、20：审核中 40：审核通过
    private String is_favorite;
    private String goods_id;
    private GoodsInfoBean goods_info;
    /**
     * Declared as ArrayList, which implements Serializable, so the field stays serializable
     * whatever List implementation a caller passes to the setter.
     */
    private ArrayList<DiscoverImgBean> discover_img;
    private String discover_url;
    /**
     * Stored as text; getIndex converts it on every read.
     */
    private String index; // 在列表中的位置，绑定时写入

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public ShopInfo getShop_info() {
        return shop_info;
    }

    public void setShop_info(ShopInfo shop_info) {
        this.shop_info = shop_info;
    }

    public String getCreated_at_now() {
        return created_at_now;
    }

    public void setCreated_at_now(String created_at_now) {
        this.created_at_now = created_at_now;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShare_num() {
        return share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 审核状态文字，由 status 得出，所以编辑后置为"10"时随之变为审核中。
     */
    public String getStatusLabel() {
        // "40" is checked first, "10" or "20" give 审核中, and every other value, including null or
        // "30", falls through to 未通过. Putting the literal on the left keeps a null status from
        // throwing.
        if ("40".equals(status)) {
            return "已通过";
        }
        if ("10".equals(status) || "20".equals(status)) {
            return "审核中";
        }
        return "未通过";
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(GoodsInfoBean goods_info) {
        this.goods_info = goods_info;
    }

    public ArrayList<DiscoverImgBean> getDiscover_img() {
        // Returns the stored list itself, so edits made through it, such as toggling
        // extShareSelected, change this post.
        return discover_img;
    }

    public void setDiscover_img(List<DiscoverImgBean> discover_img) {
        // Copies the passed list into a new ArrayList, so later edits to the caller's list are not
        // seen here, and null stays null rather than becoming empty. The elements are still
        // shared, so toggling extShareSelected on one also affects the caller's objects.
        this.discover_img = discover_img == null ? null : new ArrayList<>(discover_img);
    }

    public String getDiscover_url() {
        return discover_url;
    }

    public void setDiscover_url(String discover_url) {
        this.discover_url = discover_url;
    }

    public int getIndex() {
        // Parses the stored text through StringUtil.parseInt on every call and caches nothing, so
        // a later setIndex is seen at once.
        return StringUtil.parseInt(index);
    }

    public void setIndex(String index) {
        this.index = index;
    }

    /**
     * Holds one image of a post. Its owning discover_id is held as text and is never checked
     * against the outer id.
     */
    public static class DiscoverImgBean implements Serializable {
        private String img;
        private String discover_id;
        /**
         * Defaults to false, so a freshly received image starts unselected.
         */
        private boolean extShareSelected; // 发圈时是否选中，仅客户端使用

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getDiscover_id() {
            return discover_id;
        }

        public void setDiscover_id(String discover_id) {
            this.discover_id = discover_id;
        }

        public boolean isExtShareSelected() {
            return extShareSelected;
        }

        public void setExtShareSelected(boolean extShareSelected) {
            this.extShareSelected = extShareSelected;
        }
    }

    /**
     * Holds the goods summary attached to a post. Its price stays text like the other fields, and
     * it is Serializable so the post can travel as an extra.
     */
    public static class GoodsInfoBean implements Serializable {
        private String id;
        private String title;
        private String img;
        private String detail_url;
        private String description;
        private String price;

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

        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * Holds the shop name and share image. The post stores these beside nickname and avatar and
     * never chooses between them itself.
     */
    public static class ShopInfo implements Serializable {
        private String name;
        private String share_img;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }
    }
}
