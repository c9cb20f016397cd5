/*
 * Pairs customer information (ecv) with the product being viewed (ecg). Each nested type extends
 * the matching type in EcInfoBean, so it carries the inherited fields plus the extras declared
 * here. The class holds data only.
 */
package com.velritia.rrdcustomize.kefu.model;

/**
 * 客户信息及正在浏览的商品，以JSON形式发送给客服端
 */
public class ChatBean {

    /**
     * Both parts are null until set.
     */
    private EcvBean ecv;
    private EcgBean ecg;

    public EcvBean getEcv() {
        return ecv;
    }

    public void setEcv(EcvBean ecv) {
        this.ecv = ecv;
    }

    public EcgBean getEcg() {
        return ecg;
    }

    public void setEcg(EcgBean ecg) {
        this.ecg = ecg;
    }

    /**
     * 客户信息，比订单信息中的多出性别、地址等
     */
    public static class EcvBean extends EcInfoBean.EcvBean {
        /**
         * Adds to the vipNo and vipName inherited from EcInfoBean.EcvBean; like them, every value
         * is text.
         */
        private String gender;
        private String address;
        private String phone;
        private String lastLoginTime;
        private String birthday;
        private String regTime;
        /**
         * A string; EcgBean also inherits a separate isComplete field from GoodsBean.
         */
        private String isComplete;

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public void setLastLoginTime(String lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getRegTime() {
            return regTime;
        }

        public void setRegTime(String regTime) {
            this.regTime = regTime;
        }

        public String getIsComplete() {
            return isComplete;
        }

        public void setIsComplete(String isComplete) {
            this.isComplete = isComplete;
        }
    }

    /**
     * 正在浏览的商品，比订单中的商品多出属性和链接
     */
    public static class EcgBean extends EcInfoBean.EcoBean.GoodsBean {
        /**
         * Sits next to the inherited goodsName, goodsNo, goodsAttr, goodsNum, goodsPhoto,
         * goodsPrice and isComplete; attribute is a separate field from the inherited goodsAttr.
         */
        private String attribute;
        private String goodsLinks;

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getGoodsLinks() {
            return goodsLinks;
        }

        public void setGoodsLinks(String goodsLinks) {
            this.goodsLinks = goodsLinks;
        }
    }
}
