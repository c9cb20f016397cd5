package com.velritia.rrdcustomize.goods.model;

import com.velritia.rrdcommon.business.goods.model.BaseGoodsBiz;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;

import java.util.Map;

/**
 * 购物车: the cart requests, beside the SKU and settlement ones of BaseGoodsBiz.
 */
public class GoodsBiz extends BaseGoodsBiz {

    /**
     * 获取购物车列表
     */
    public void getShoppingCartList(Callback callback) {
        getClient().sendGetRequest(BaseURLConstant.SHOPPING_CART_LIST, getCommonParams(), callback);
    }

    /**
     * 删除购物车商品
     *
     * @param ids 购物车id，逗号分隔
     */
    public void deleteGoods(String ids, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("ids", ids);
        getClient().sendPostRequest(BaseURLConstant.SHOPPING_CART_DELETE, params, callback);
    }

    /**
     * 修改购物车商品
     *
     * @param goodsSaveId 购物车id
     * @param goodsId     商品id
     * @param productId   规格id
     * @param quantity    数量
     */
    public void updateGoodsInfo(String goodsSaveId, String goodsId, String productId, String quantity, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("id", goodsSaveId);
        params.put("goods_id", goodsId);
        params.put("product_id", productId);
        params.put("quantity", quantity);
        getClient().sendPostRequest(BaseURLConstant.SHOPPING_CART_UPDATE, params, callback);
    }

    /**
     * 计算选中商品金额
     *
     * @param ids 购物车id，逗号分隔
     */
    public void refreshShoppingCartAmount(String ids, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("ids", ids);
        getClient().sendGetRequest(BaseURLConstant.SHOPPING_CART_AMOUNT, params, callback);
    }
}
