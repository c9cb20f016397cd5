/*
 * Describes a navigation request as an event: an int action code, normally one of the ACTION_
 * constants, paired with an optional Bundle of extra arguments. The class also gathers the shared
 * keys and codes used with it: the PARAM_WEB_ORDER_ID bundle key, the DATA_ request codes and
 * KEY_WEB_UEL. Both fields can be changed through setters, so an event can be built empty and
 * filled in later.
 */
package com.velritia.rrdcommon.business.jump;

import android.os.Bundle;

import com.velritia.rrdcommon.event.BaseEvent;

public class JumpEvent extends BaseEvent {

    //跳转我的组团页
    public static final int ACTION_MyGroupActivity = 1;
    //跳转我的竞价页
    public static final int ACTION_MyAuctionActivity = 2;
    //我的竞猜
    public static final int ACTION_MyGuessActivity = 3;
    //阶梯团
    public static final int ACTION_StairBuyActivity = 4;
    //动态
    public static final int ACTION_MyTweetActivity = 5;
    //我的空间
    public static final int ACTION_TweeterCenterActivity = 6;
    //我的团队
    public static final int ACTION_MyTeamActivity = 7;
    //设置页
    public static final int ACTION_SettingsActivity = 8;
    //账户余额
    public static final int ACTION_BalanceActivity = 9;
    //积分明细
    public static final int ACTION_IntegralActivity = 16;
    //我的推广
    public static final int ACTION_MyPromotionActivity = 17;
    //我的vip卡
    public static final int ACTION_VipCardActivity = 18;
    //卖出参团的订单
    public static final int ACTION_SellOrderActivity = 19;
    //触屏网页
    public static final int ACTION_WebActivity = 20;
    // 订单
    public static final int ACTION_OrderActivity = 21;
    // 首页
    public static final int ACTION_MainActivity = 22;
    // 接任务页面
    public static final int ACTION_CooperateActivity = 23;
    // 商品详情页
    public static final int ACTION_goodsDetails = 24;
    // 发现
    public static final int ACTION_discover = 25;
    // 兑换中心
    public static final int ACTION_OrganicActivity = 32;


    // web打开参数
    public static final String PARAM_WEB_ORDER_ID = "order_id"; //订单ID


    // 返回数据 请求码
    // 签到签
    public static final int DATA_SIGN_URL = 0x1001;
    // 生成订单
    public static final int DATA_CONFIRM_ORDER_URL = 0x1002;
    // 游戏访问地址
    public static final int DATA_GAME_URL = 0x1003;
    // 订单详情
    public static final int DATA_ORDER_DETAIL_URL = 0x1004;

    /**
     * Bundle key whose value is its own name.
     */
    public static final String KEY_WEB_UEL = "KEY_WEB_UEL";

    /**
     * Action codes are not contiguous (nothing sits at 10 to 15 or 26 to 31), so compare against
     * specific constants rather than a numeric range. The no-arg constructor leaves this at 0,
     * which matches no constant.
     */
    int action;

    /**
     * Stays null unless the two-argument constructor or setBundle supplies one, so readers must
     * handle null.
     */
    Bundle bundle;

    public JumpEvent() {
    }

    public JumpEvent(int action) {
        this.action = action;
    }

    public JumpEvent(int action, Bundle bundle) {
        this.action = action;
        this.bundle = bundle;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

}
