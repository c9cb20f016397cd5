/*
 * Models a product's spec options and its SKUs as parsed from JSON by fastjson in SpecFragment.
 * goods_props lists each spec group with its selectable values, and products lists every SKU with
 * its value combination and stock. The getter and setter names keep the JSON keys' underscores so
 * the parser maps them by name.
 */
package com.velritia.rrdcommon.business.goods.model;

import java.util.List;

/**
 * 商品规格(SKU)
 */
public class Product {
    /**
     * 商品ID
     */
    private String id;
    /**
     * Spec groups, each holding its candidate values in gps.
     */
    private List<GoodsPropsBean> goods_props;
    /**
     * One entry per SKU; SpecFragment reads the selected entry's stock and props.
     */
    private List<ProductsBean> products;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<GoodsPropsBean> getGoods_props() {
        return goods_props;
    }

    public void setGoods_props(List<GoodsPropsBean> goods_props) {
        this.goods_props = goods_props;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public static class GoodsPropsBean {
        private String id;
        private String name;
        private List<GpsBean> gps;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<GpsBean> getGps() {
            return gps;
        }

        public void setGps(List<GpsBean> gps) {
            this.gps = gps;
        }

        /**
         * One selectable value of a spec group; JSON without a status key leaves the default "0"
         * in place.
         */
        public static class GpsBean {
            private String prop_vid;
            private String prop_value;
            /**
             * 0 可选，1 选中，2 无库存
             */
            private String status = "0";
            /**
             * 所属规格的ID，本地使用
             */
            private String parentId;

            public String getProp_vid() {
                return prop_vid;
            }

            public void setProp_vid(String prop_vid) {
                this.prop_vid = prop_vid;
            }

            public String getProp_value() {
                return prop_value;
            }

            public void setProp_value(String prop_value) {
                this.prop_value = prop_value;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }
        }
    }

    /**
     * A single purchasable combination of spec values.
     */
    public static class ProductsBean {
        /**
         * 规格组合，如 "1:5;2:9"
         */
        private String props;
        /**
         * Kept as a string; SpecFragment turns it into a number with StringUtil.parseInt before
         * capping the purchase count.
         */
        private String stock;

        public String getProps() {
            return props;
        }

        public void setProps(String props) {
            this.props = props;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }
    }
}
