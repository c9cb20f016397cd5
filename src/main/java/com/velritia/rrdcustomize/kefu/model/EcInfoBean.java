/*
 * Describes an order as customer information (EcvBean) plus the order itself (EcoBean) with its
 * list of GoodsBean items. Every value is a string and the nested types are static, so each can be
 * created on its own. ChatBean's nested types extend EcvBean and GoodsBean, so renaming or
 * removing a field here also changes them.
 */
package com.velritia.rrdcustomize.kefu.model;

import java.util.List;

/**
 * 订单信息，以JSON形式发送给客服端
 */
public class EcInfoBean {

    /**
     * Both parts are null until set.
     */
    private EcvBean ecv;
    private EcoBean eco;

    public EcvBean getEcv() {
        return ecv;
    }

    public void setEcv(EcvBean ecv) {
        this.ecv = ecv;
    }

    public EcoBean getEco() {
        return eco;
    }

    public void setEco(EcoBean eco) {
        this.eco = eco;
    }

    /**
     * 客户信息
     */
    public static class EcvBean {
        /**
         * The only customer fields here; ChatBean.EcvBean adds the rest.
         */
        private String vipNo;
        private String vipName;

        public String getVipNo() {
            return vipNo;
        }

        public void setVipNo(String vipNo) {
            this.vipNo = vipNo;
        }

        public String getVipName() {
            return vipName;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }
    }

    /**
     * 订单信息
     */
    public static class EcoBean {
        /**
         * All order fields are strings, so values such as the total price or the time keep
         * whatever form they were set in.
         */
        private String orderNo;
        private String addTime;
        private String totalPrice;
        private String terminalType;
        private String recName;
        private String recAddress;
        private String payWay;
        private String recPhone;
        /**
         * Stored and returned as the same list object; it is null until set.
         */
        private List<GoodsBean> goods;
        /**
         * A plain string; this class enforces no set of values.
         */
        private String status;

        public String getOrderNo() {
            return orderNo;
        }

        /**
         * The setters only store values; no field is checked or converted.
         */
        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getTerminalType() {
            return terminalType;
        }

        public void setTerminalType(String terminalType) {
            this.terminalType = terminalType;
        }

        public String getRecName() {
            return recName;
        }

        public void setRecName(String recName) {
            this.recName = recName;
        }

        public String getRecAddress() {
            return recAddress;
        }

        public void setRecAddress(String recAddress) {
            this.recAddress = recAddress;
        }

        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public String getRecPhone() {
            return recPhone;
        }

        public void setRecPhone(String recPhone) {
            this.recPhone = recPhone;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * 订单中的商品
         */
        public static class GoodsBean {
            /**
             * Base type of ChatBean.EcgBean, so fields here also appear on the viewed-product
             * object.
             */
            private String goodsName;
            private String goodsNo;
            private String goodsAttr;
            /**
             * Count and price are text, so any sums must parse them first.
             */
            private String goodsNum;
            private String goodsPhoto;
            private String goodsPrice;
            /**
             * A separate field from the isComplete in ChatBean.EcvBean, even though the names
             * match.
             */
            private String isComplete;

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsNo() {
                return goodsNo;
            }

            public void setGoodsNo(String goodsNo) {
                this.goodsNo = goodsNo;
            }

            public String getGoodsAttr() {
                return goodsAttr;
            }

            public void setGoodsAttr(String goodsAttr) {
                this.goodsAttr = goodsAttr;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(String goodsNum) {
                this.goodsNum = goodsNum;
            }

            public String getGoodsPhoto() {
                return goodsPhoto;
            }

            public void setGoodsPhoto(String goodsPhoto) {
                this.goodsPhoto = goodsPhoto;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(String goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getIsComplete() {
                return isComplete;
            }

            /**
             * Like every setter here, it stores the value as given, null included.
             */
            public void setIsComplete(String isComplete) {
                this.isComplete = isComplete;
            }
        }
    }
}
