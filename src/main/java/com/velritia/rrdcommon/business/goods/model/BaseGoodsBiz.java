/*
 * Sends goods, cart, comment, withdraw-record and poster requests to the server. Each method
 * starts from the map returned by the inherited getCommonParams, adds its own keys, and hands the
 * map, a BaseURLConstant address and the caller's Callback to the inherited client as a GET or
 * POST; results reach the caller only through that Callback. Optional values that are null or
 * empty are usually left out of the map instead of being sent blank.
 */
package com.velritia.rrdcommon.business.goods.model;

import android.text.TextUtils;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.business.manager.AccountTokenInfo;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.Map;

public class BaseGoodsBiz extends BaseBiz {
    /**
     * 构造方法
     */
    public BaseGoodsBiz() {
        // Installs a new AccountTokenInfo on construction, so each instance has its own account
        // object before any request method runs.
        setAccountInfo(new AccountTokenInfo());
    }

    /**
     * 结算
     */
    public void settlement(String ids, Callback callback) {
        Map<String, String> params = getCommonParams();
        // The ids string is sent as given; its format is up to the caller.
        params.put("ids", ids);

        getClient().sendPostRequest(BaseURLConstant.SHOPPING_CART_SETTLEMENT, params, callback);
    }

    /**
     * 获取商品SKU
     */
    public void reqGoodsSKU(String goodsId, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("id", goodsId);
        getClient().sendGetRequest(BaseURLConstant.GOODS_SKU, params, callback);

    }

    /**
     * Same request as the two-argument overload, plus "threshold" when it is non-empty; a null or
     * empty threshold yields exactly the two-argument request.
     */
    public void reqGoodsSKU(String goodsId, String threshold, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("id", goodsId);
        if(!TextUtils.isEmpty(threshold)){
            params.put("threshold", threshold);
        }
        getClient().sendGetRequest(BaseURLConstant.GOODS_SKU, params, callback);

    }

    /**
     * 添加商品(Post)
     *
     * @param quantity 购买数量
     */
    public void reqAddGoods(String id, String quantity, String type,
                            String props, String goodsExtraField, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("goods_id", id);
        params.put("quantity", quantity);
        params.put("type", type);
        // Empty props and goodsExtraField are dropped rather than sent as blank values; goods_id,
        // quantity and type are always put, even when null.
        if (!TextUtils.isEmpty(props)) {
            //props:规格属性
            params.put("props", props);
        }
        if (!TextUtils.isEmpty(goodsExtraField)) {
            //附加信息
            params.put("fields", goodsExtraField);
        }
        getClient().sendPostRequest(BaseURLConstant.GOODS_ADD, params, callback);
    }

    /**
     * 获取商品评论列表
     *
     * @param offset 从哪一位开始
     * @param limit  返回数据条数
     */
    public void getGoodsCommentList(final String goodsId, final String offset, final String limit, final Callback callback) {
        // goodsId is used twice: as the optional "id" parameter and as the {id} segment of the
        // path. For example, goodsId "5", offset "20", limit "10" sends id, offset and limit along
        // with the common keys.
        final Map<String, String> params = getCommonParams();
        if (StringUtil.isNotEmpty(goodsId)) {
            params.put("id", goodsId);
        }
        if (StringUtil.isNotEmpty(offset)) {
            params.put("offset", offset);
        }
        if (StringUtil.isNotEmpty(limit)) {
            params.put("limit", limit);
        }
        // goodsId must not be null here: String.replace with a null replacement throws
        // NullPointerException before anything is sent.
        getClient().sendGetRequest(BaseURLConstant.GOODSCOMMENT
                .replace("{id}", goodsId), params, callback);
    }

    /**
     * 立即购买
     */
    public void buyNow(String id, String quantity, String props
            , String feilds, final Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("goods_id", id);
        params.put("quantity", quantity);
        if (!TextUtils.isEmpty(props)) {
            params.put("props", props);
        }
        if (!TextUtils.isEmpty(feilds)) {
            params.put("fields", feilds);
        }
        getClient().sendPostRequest(BaseURLConstant.GOODSBUYNOW, params, callback);
    }
    /**
     * 立即购买(带threshold)
     */
    public void buyNow(String id, String quantity, String props
            , String feilds, String threshold, final Callback callback) {
        // Extends the five-argument buyNow with an optional "threshold" key; all other keys are
        // built the same way.
        Map<String, String> params = getCommonParams();
        params.put("goods_id", id);
        params.put("quantity", quantity);
        if (!TextUtils.isEmpty(props)) {
            params.put("props", props);
        }
        if (!TextUtils.isEmpty(feilds)) {
            params.put("fields", feilds);
        }
        if (!TextUtils.isEmpty(threshold)) {
            params.put("threshold", threshold);
        }
        getClient().sendPostRequest(BaseURLConstant.GOODSBUYNOW, params, callback);
    }

    /**
     * 获取提现记录
     */
    public void getWithdrawRecordList(final String offset, final String limit, final Callback callback) {
        Map<String, String> params = getCommonParams();
        // Both paging values are optional; an empty one is simply left out of the query.
        if (StringUtil.isNotEmpty(offset)) {
            params.put("offset", offset);
        }
        if (StringUtil.isNotEmpty(limit)) {
            params.put("limit", limit);
        }
        getClient().sendGetRequest(BaseURLConstant.GET_WITHDRAW_RECORD_LIST, params, callback);
    }


    /**
     * 获取商品海报
     */
    public void getGoodsSharePoster(String goodsId, String appOrWxaCode, Callback callback) {
        Map<String, String> params = getCommonParams();
        if (StringUtil.isNotEmpty(appOrWxaCode)) {
            //二维码类型
            params.put("qrcode_type", appOrWxaCode);
        }
        // Unlike the other optional keys, activity_type is always sent, with an empty value.
        params.put("activity_type", "");
        // goodsId fills the {id} path segment; a null goodsId makes replace throw
        // NullPointerException.
        getClient().sendGetRequest(BaseURLConstant.SHARE_POSTER_LIST.replace("{id}", goodsId), params, callback);
    }
}
