/*
 * Builds request parameters for account endpoints and sends them through the inherited client.
 * Each method takes the map from getCommonParams, adds its own fields, and sends a GET for reads
 * or a POST for changes to a URL constant; the result goes only to the given callback. Optional
 * filters are added only when non-empty, and plain paged lists share pageParams for offset and
 * limit.
 */
package com.velritia.rrdcustomize.account.model;

import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.Map;

/**
 * 账户: balance, credits, VIP cards, personal data, team, coupons and tweets.
 */
public class AccountBiz extends BaseAccountBiz {

    /**
     * 获取余额类型列表
     */
    public void reqBalanceType(Callback callback) {
        // Sends the common parameters alone, with no extra fields.
        getClient().sendGetRequest(BaseURLConstant.BALANCE_TYPE, getCommonParams(), callback);
    }

    /**
     * 获取余额明细
     *
     * @param offset 分页起始位置
     * @param type   余额类型，空为全部
     * @param limit  分页大小
     */
    public void getBalanceList(String offset, String type, String limit, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("offset", offset);
        // An empty or null type is left out rather than sent as an empty value.
        if (StringUtil.isNotEmpty(type)) {
            params.put("type", type);
        }
        // offset and limit are always sent, even when type is left out.
        params.put("limit", limit);
        getClient().sendGetRequest(BaseURLConstant.BALANCE_LIST, params, callback);
    }

    /**
     * 获取提现方式
     */
    public void getWithdrawMethods(Callback callback) {
        getClient().sendGetRequest(BaseURLConstant.WITHDRAW_METHODS, getCommonParams(), callback);
    }

    /**
     * 获取会员卡列表和支付方式
     */
    public void getVipCardList(Callback callback) {
        getClient().sendGetRequest(BaseURLConstant.VIP_CARD_LIST, getCommonParams(), callback);
    }

    /**
     * 生成会员卡订单
     *
     * @param card_id        会员卡id
     * @param payType        支付方式
     * @param is_mobile      是否手机端
     * @param vip_rule_limit 会员时长
     */
    public void createVipCardOrder(String card_id, String payType, String is_mobile, String vip_rule_limit, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("card_id", card_id);
        params.put("pay_type", payType);
        params.put("is_mobile", is_mobile);
        params.put("vip_rule_limit", vip_rule_limit);
        // Sent as POST; only the pay type uses a different key name from its Java parameter.
        getClient().sendPostRequest(BaseURLConstant.VIP_CARD_ORDER, params, callback);
    }

    /**
     * 获取积分明细
     *
     * @param type   积分类型，空为全部
     * @param offset 分页起始位置
     */
    public void reqIntegralList(String type, String offset, Callback callback) {
        Map<String, String> params = getCommonParams();
        // Same optional filter rule as getBalanceList.
        if (StringUtil.isNotEmpty(type)) {
            params.put("type", type);
        }
        params.put("offset", offset);
        // Unlike the balance list, no limit is sent here.
        getClient().sendGetRequest(BaseURLConstant.CREDIT_LIST, params, callback);
    }

    /**
     * 获取积分类型列表
     */
    public void reqIntegralType(Callback callback) {
        // Common parameters only.
        getClient().sendGetRequest(BaseURLConstant.CREDIT_TYPE, getCommonParams(), callback);
    }

    /**
     * 修改手机号
     *
     * @param phone 新手机号
     * @param code  验证码
     */
    public void modifyPhone(String phone, String code, Callback callback) {
        Map<String, String> params = getCommonParams();
        // The server keys are mobile and sms_str, not the Java parameter names.
        params.put("mobile", phone);
        params.put("sms_str", code);
        getClient().sendPostRequest(BaseURLConstant.MODIFY_PHONE, params, callback);
    }

    /**
     * 修改昵称
     */
    public void modifyNickName(String nickName, Callback callback) {
        Map<String, String> params = getCommonParams();
        // The nickname goes under the key name.
        params.put("name", nickName);
        getClient().sendPostRequest(BaseURLConstant.MODIFY_NICKNAME, params, callback);
    }

    /**
     * 修改头像
     *
     * @param avatar 头像地址
     */
    public void modifyAvatar(String avatar, Callback callback) {
        Map<String, String> params = getCommonParams();
        // Only the avatar address is sent; uploading the image is a separate step.
        params.put("avatar", avatar);
        getClient().sendPostRequest(BaseURLConstant.MODIFY_AVATAR, params, callback);
    }

    /**
     * 修改地区
     */
    public void modifyAddress(String provinceId, String cityId, String countyId, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("province_id", provinceId);
        params.put("city_id", cityId);
        params.put("county_id", countyId);
        // All three region ids go together in one request.
        getClient().sendPostRequest(BaseURLConstant.MODIFY_ADDRESS, params, callback);
    }

    /**
     * 获取地区列表
     */
    public void getRegionList(Callback callback) {
        getClient().sendGetRequest(BaseURLConstant.REGION_LIST, getCommonParams(), callback);
    }

    /**
     * 修改消息通知开关
     *
     * @param isNotify "1" 打开, "0" 关闭
     */
    public void changeNotifyState(String isNotify, Callback callback) {
        Map<String, String> params = getCommonParams();
        // The value is passed through unchanged, so callers send the string flags directly.
        params.put("is_notify", isNotify);
        getClient().sendPostRequest(BaseURLConstant.CHANGE_NOTIFY, params, callback);
    }

    /**
     * 获取七牛token
     */
    public void getQiNiuToken(Callback callback) {
        // Fetches an upload token using only the common parameters.
        getClient().sendGetRequest(BaseURLConstant.QI_NIU_TOKEN, getCommonParams(), callback);
    }

    /**
     * 退出登录
     */
    public void logout(Callback callback) {
        // Sends only the common parameters; logoff below differs only in its URL constant.
        getClient().sendPostRequest(BaseURLConstant.LOGOUT, getCommonParams(), callback);
    }

    /**
     * 注销账号
     */
    public void logoff(Callback callback) {
        // Same shape as logout, posted to the account removal URL.
        getClient().sendPostRequest(BaseURLConstant.LOGOFF, getCommonParams(), callback);
    }

    /**
     * 获取代金券列表
     */
    public void getMyCouponList(String offset, String limit, Callback callback) {
        // Paging goes through pageParams, with no filter fields.
        getClient().sendGetRequest(BaseURLConstant.MY_COUPON_LIST, pageParams(offset, limit), callback);
    }

    /**
     * 获取团队成员
     *
     * @param type "1" 团队, "2" 下级团队
     */
    public void getTeamList(String type, Callback callback) {
        Map<String, String> params = getCommonParams();
        // type is always sent here, unlike the optional filters elsewhere.
        params.put("type", type);
        getClient().sendGetRequest(BaseURLConstant.TEAM_LIST, params, callback);
    }

    /**
     * 获取团队订单
     *
     * @param orderType  订单类型，可空
     * @param orderState 订单状态，可空
     */
    public void getTeamOrderList(String orderType, String orderState, String offset, String limit, Callback callback) {
        Map<String, String> params = getCommonParams();
        // The two filters are independent: either, both or neither may be sent.
        if (StringUtil.isNotEmpty(orderType)) {
            params.put("order_type", orderType);
        }
        if (StringUtil.isNotEmpty(orderState)) {
            params.put("order_state", orderState);
        }
        // Paging fields are always sent, whatever the filters.
        params.put("offset", offset);
        params.put("limit", limit);
        getClient().sendGetRequest(BaseURLConstant.TEAM_ORDER_LIST, params, callback);
    }

    /**
     * 获取推文列表
     *
     * @param type     类型
     * @param category 分类，"0" 为全部
     * @param keyword  搜索词，可空
     */
    public void getMyTweetList(String type, String category, String keyword, String offset, String limit, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("type", type);
        // category is always sent, whereas keyword is added only when non-empty.
        params.put("category", category);
        if (StringUtil.isNotEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("offset", offset);
        params.put("limit", limit);
        getClient().sendGetRequest(BaseURLConstant.TWEET_LIST, params, callback);
    }

    /**
     * 获取推文详情
     */
    public void getMyTweetDetail(String id, Callback callback) {
        Map<String, String> params = getCommonParams();
        // The tweet id goes under the key id.
        params.put("id", id);
        getClient().sendGetRequest(BaseURLConstant.TWEET_DETAIL, params, callback);
    }

    /**
     * 推文已分享
     */
    public void tweetShared(String id, String tMid, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("id", id);
        // The second id keeps its mixed-case key tMid.
        params.put("tMid", tMid);
        getClient().sendPostRequest(BaseURLConstant.TWEET_SHARED, params, callback);
    }

    /**
     * 兑换金币
     */
    public void exchangeGold(String id, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("id", id);
        // POST carrying only the id.
        getClient().sendPostRequest(BaseURLConstant.TWEET_EXCHANGE_GOLD, params, callback);
    }

    /**
     * 获取团队收益概况
     */
    public void getTeamInfo(Callback callback) {
        // GET with the common parameters only.
        getClient().sendGetRequest(BaseURLConstant.TEAM_INFO, getCommonParams(), callback);
    }

    /**
     * 获取团队订单详情
     *
     * @param id 订单id
     */
    public void getTeamOrderDetail(String id, Callback callback) {
        Map<String, String> params = getCommonParams();
        // The order id goes under the key id.
        params.put("id", id);
        getClient().sendGetRequest(BaseURLConstant.TEAM_ORDER_DETAIL, params, callback);
    }

    /**
     * 获取推客中心列表
     */
    public void getTweeterCenterList(String offset, String limit, Callback callback) {
        // Offset and limit only, through pageParams.
        getClient().sendGetRequest(BaseURLConstant.TWEETER_CENTER_LIST, pageParams(offset, limit), callback);
    }

    /**
     * 获取推客门槛商品列表
     */
    public void getThresholdGoodsList(String offset, String limit, Callback callback) {
        // Same paging shape as the tweeter center list.
        getClient().sendGetRequest(BaseURLConstant.THRESHOLD_GOODS_LIST, pageParams(offset, limit), callback);
    }

    /**
     * 获取阶梯团列表
     */
    public void getStairBuyList(String offset, String limit, Callback callback) {
        // Same paging shape through pageParams.
        getClient().sendGetRequest(BaseURLConstant.STAIR_BUY_LIST, pageParams(offset, limit), callback);
    }

    /**
     * 获取我的竞猜列表
     */
    public void getMyGuessList(String offset, String limit, Callback callback) {
        // Same paging shape through pageParams.
        getClient().sendGetRequest(BaseURLConstant.MY_GUESS_LIST, pageParams(offset, limit), callback);
    }

    /**
     * Adds offset and limit to the common parameters for list calls that take no filters. Example:
     * pageParams("20", "10") sends the common fields plus offset=20 and limit=10.
     */
    private Map<String, String> pageParams(String offset, String limit) {
        Map<String, String> params = getCommonParams();
        params.put("offset", offset);
        params.put("limit", limit);
        return params;
    }
}
