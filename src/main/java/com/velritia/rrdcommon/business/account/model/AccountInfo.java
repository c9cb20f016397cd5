/*
 * Plain holder for one user's profile: identity, location, flags, amounts, game_url, order counts,
 * two MineFunc lists, and kefu and shop settings, the last three held in nested static classes.
 * Every field is private and reached through a getter and setter pair with no logic. The
 * snake_case accessor names keep each property name equal to its field name. Because flags,
 * amounts and counts are all Strings, a caller that needs a number or a boolean must parse the
 * text and deal with null or non-numeric values itself.
 */
package com.velritia.rrdcommon.business.account.model;

import java.util.List;

/**
 * 用户信息, mapped by fastjson from the user-info reply and cached as JSON by AccountManager.
 * Every value is kept as the String the server sends.
 */
public class AccountInfo {
    /**
     * Camel case, unlike most fields here, so its property name is memberId and not member_id.
     */
    private String memberId;
    private String member_account;
    private String name;
    private String avatar;
    private String mobile;
    private String gender;
    private String country;
    private String province;
    private String city;
    /**
     * This and the other is_ and allow_ flags are plain Strings with no boolean meaning attached
     * in this class; compare them as text and treat null as absent.
     */
    private String is_notify;
    private String sign_status;
    /**
     * Amounts stay Strings; a null or blank value makes Integer.parseInt or new BigDecimal throw,
     * so callers check before they parse.
     */
    private String balance;
    private String credit;
    private String coupon;
    private String is_crystal;
    private String crystal_balance;
    private String vipcard;
    private String level_name;
    private String is_guider;
    private String is_guider_disable;
    private String allow_agreement;
    /**
     * Kept as sent; nothing here checks that it is a usable address.
     */
    private String game_url;
    /**
     * Nested objects and lists start null and no setter supplies a default, so each use needs a
     * null check.
     */
    private OrderInfoBean order_info;
    /**
     * The setters store the list that is passed in, not a copy, so later changes to that list show
     * through this object, and the getters hand out the same reference.
     */
    private List<MineFunc> activity;
    private List<MineFunc> other;
    private KefuBean kefu;
    private ShopBean shop;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMember_account() {
        return member_account;
    }

    public void setMember_account(String member_account) {
        this.member_account = member_account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIs_notify() {
        return is_notify;
    }

    public void setIs_notify(String is_notify) {
        this.is_notify = is_notify;
    }

    public String getSign_status() {
        return sign_status;
    }

    public void setSign_status(String sign_status) {
        this.sign_status = sign_status;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getIs_crystal() {
        return is_crystal;
    }

    public void setIs_crystal(String is_crystal) {
        this.is_crystal = is_crystal;
    }

    public String getCrystal_balance() {
        return crystal_balance;
    }

    public void setCrystal_balance(String crystal_balance) {
        this.crystal_balance = crystal_balance;
    }

    public String getVipcard() {
        return vipcard;
    }

    public void setVipcard(String vipcard) {
        this.vipcard = vipcard;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getIs_guider() {
        return is_guider;
    }

    public void setIs_guider(String is_guider) {
        this.is_guider = is_guider;
    }

    public String getIs_guider_disable() {
        return is_guider_disable;
    }

    public void setIs_guider_disable(String is_guider_disable) {
        this.is_guider_disable = is_guider_disable;
    }

    public String getAllow_agreement() {
        return allow_agreement;
    }

    public void setAllow_agreement(String allow_agreement) {
        this.allow_agreement = allow_agreement;
    }

    public String getGame_url() {
        return game_url;
    }

    public void setGame_url(String game_url) {
        this.game_url = game_url;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public List<MineFunc> getActivity() {
        return activity;
    }

    /**
     * Accepts null, which replaces any list set earlier.
     */
    public void setActivity(List<MineFunc> activity) {
        this.activity = activity;
    }

    public List<MineFunc> getOther() {
        return other;
    }

    public void setOther(List<MineFunc> other) {
        this.other = other;
    }

    public KefuBean getKefu() {
        return kefu;
    }

    public void setKefu(KefuBean kefu) {
        this.kefu = kefu;
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    /**
     * Static, so a mapper can create it without an enclosing AccountInfo; a non-static inner class
     * would need one.
     */
    public static class OrderInfoBean {
        /**
         * Counts per order state, held as Strings like the top-level amounts, so the same checks
         * before parsing apply.
         */
        private String toPayCount;
        private String toSendCount;
        private String sendCount;
        /**
         * The accessors match the field name as it is spelled, so the property name is sussCount.
         */
        private String sussCount;
        private String refundCount;

        public String getToPayCount() {
            return toPayCount;
        }

        public void setToPayCount(String toPayCount) {
            this.toPayCount = toPayCount;
        }

        public String getToSendCount() {
            return toSendCount;
        }

        public void setToSendCount(String toSendCount) {
            this.toSendCount = toSendCount;
        }

        public String getSendCount() {
            return sendCount;
        }

        public void setSendCount(String sendCount) {
            this.sendCount = sendCount;
        }

        public String getSussCount() {
            return sussCount;
        }

        public void setSussCount(String sussCount) {
            this.sussCount = sussCount;
        }

        public String getRefundCount() {
            return refundCount;
        }

        public void setRefundCount(String refundCount) {
            this.refundCount = refundCount;
        }
    }

    /**
     * Eight independent Strings with no logic; nothing here checks, combines or defaults them.
     */
    public static class KefuBean {
        private String home;
        private String goodsDetail;
        private String goodsList;
        private String feature;
        private String goodsTag;
        private String orderDetail;
        private String tuikeCenter;
        private String icon;

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public String getGoodsDetail() {
            return goodsDetail;
        }

        public void setGoodsDetail(String goodsDetail) {
            this.goodsDetail = goodsDetail;
        }

        public String getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(String goodsList) {
            this.goodsList = goodsList;
        }

        public String getFeature() {
            return feature;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public String getGoodsTag() {
            return goodsTag;
        }

        public void setGoodsTag(String goodsTag) {
            this.goodsTag = goodsTag;
        }

        public String getOrderDetail() {
            return orderDetail;
        }

        public void setOrderDetail(String orderDetail) {
            this.orderDetail = orderDetail;
        }

        public String getTuikeCenter() {
            return tuikeCenter;
        }

        public void setTuikeCenter(String tuikeCenter) {
            this.tuikeCenter = tuikeCenter;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Two shop values, set and read one at a time, each null until its setter runs.
     */
    public static class ShopBean {
        private String share_description;
        private String share_img;

        public String getShare_description() {
            return share_description;
        }

        public void setShare_description(String share_description) {
            this.share_description = share_description;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }
    }
}
