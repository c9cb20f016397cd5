/*
 * Turns jump events posted on the default EventBus into Activity launches. The constructor
 * registers the handler with the bus. For each JumpEvent, jump runs on the main thread: it maps
 * the event's action to an Activity class through getActivityClass, lets makeBundle fill in extras
 * for web pages, then starts the Activity from the stored Context. Unknown actions, and two
 * actions gated by AccountManager switches, produce no launch. The owner calls unregister when
 * finished, because the bus holds this handler and, through it, the Context.
 */
package com.velritia.rrdcustomize.jump;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velritia.rrdcommon.business.discover.view.activity.MyMaterialActivity;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcustomize.account.view.activity.BalanceActivity;
import com.velritia.rrdcustomize.account.view.activity.IntegralActivity;
import com.velritia.rrdcustomize.account.view.activity.MyAuctionActivity;
import com.velritia.rrdcustomize.account.view.activity.MyGroupActivity;
import com.velritia.rrdcustomize.account.view.activity.MyGuessActivity;
import com.velritia.rrdcustomize.account.view.activity.MyPromotionActivity;
import com.velritia.rrdcustomize.account.view.activity.MyTeamActivity;
import com.velritia.rrdcustomize.account.view.activity.MyTweetActivity;
import com.velritia.rrdcustomize.account.view.activity.SettingsActivity;
import com.velritia.rrdcustomize.account.view.activity.StairBuyActivity;
import com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity;
import com.velritia.rrdcustomize.account.view.activity.VipCardActivity;
import com.velritia.rrdcustomize.goods.view.activity.OrderActivity;
import com.velritia.rrdcustomize.goods.view.activity.SellOrderActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处理页面跳转，通过EventBus接收跳转事件
 */
public class JumpBusHandler {

    /**
     * Used both to build each Intent and to start it, and kept for as long as the handler is
     * registered.
     */
    private Context mContext;

    /**
     * Registration happens here, so events start arriving as soon as the handler exists; each
     * construction needs a matching unregister call.
     */
    public JumpBusHandler(Context context) {
        EventBus.getDefault().register(this);
        this.mContext = context;
    }

    /**
     * MAIN thread mode makes EventBus deliver on the UI thread, so startActivity runs there
     * whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jump(JumpEvent event) {
        // A null class means the action has no mapping or its feature switch is off, and the event
        // is dropped without any launch.
        Class cls = getActivityClass(event.getAction());
        if (cls == null) {
            return;
        }
        Intent intent = new Intent(mContext, cls);
        // makeBundle may rewrite the event's own Bundle in place, and it returns null only when
        // the event carried none; in that case the Intent gets no extras.
        Bundle bundle = makeBundle(event.getAction(), event.getBundle());
        if(bundle != null)
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 返回action对应的class
     *
     * @param action 窗口ID
     * @return Activity类型的Class对象
     */
    private Class getActivityClass(int action) {
        Class cls;

        // Each action constant maps to a single Activity. For example, ACTION_SettingsActivity
        // yields SettingsActivity.class, while an int that matches no case falls to default and
        // yields null.
        switch (action) {
            case JumpEvent.ACTION_MyGroupActivity:
                cls = MyGroupActivity.class;
                break;
            case JumpEvent.ACTION_MyAuctionActivity:
                cls = MyAuctionActivity.class;
                break;
            case JumpEvent.ACTION_MyGuessActivity:
                cls = MyGuessActivity.class;
                break;
            case JumpEvent.ACTION_StairBuyActivity:
                cls = StairBuyActivity.class;
                break;
            case JumpEvent.ACTION_MyTweetActivity:
                cls = MyTweetActivity.class;
                break;
            case JumpEvent.ACTION_TweeterCenterActivity:
                // TweeterCenterActivity is reached only while the account's function-module flag
                // is on; otherwise null is returned and jump does nothing.
                if (!AccountManager.getInstance().isFuncModuleOpened()) {
                    return null;
                }
                cls = TweeterCenterActivity.class;
                break;
            case JumpEvent.ACTION_MyTeamActivity:
                cls = MyTeamActivity.class;
                break;
            case JumpEvent.ACTION_SettingsActivity:
                cls = SettingsActivity.class;
                break;
            case JumpEvent.ACTION_BalanceActivity:
                // The same kind of gate applies to BalanceActivity with the balance-detail flag.
                // The flag is checked at each event, so a change in account state takes effect on
                // the next jump.
                if (!AccountManager.getInstance().isBalanceDetailOpened()) {
                    return null;
                }
                cls = BalanceActivity.class;
                break;
            case JumpEvent.ACTION_IntegralActivity:
                cls = IntegralActivity.class;
                break;
            case JumpEvent.ACTION_MyPromotionActivity:
                cls = MyPromotionActivity.class;
                break;
            case JumpEvent.ACTION_VipCardActivity:
                cls = VipCardActivity.class;
                break;
            case JumpEvent.ACTION_SellOrderActivity:
                cls = SellOrderActivity.class;
                break;
            case JumpEvent.ACTION_WebActivity:
                cls = WebActivity.class;
                break;
            case JumpEvent.ACTION_OrderActivity:
                cls = OrderActivity.class;
                break;
            case JumpEvent.ACTION_MainActivity:
                cls = MainActivity.class;
                break;
            case JumpEvent.ACTION_discover:
                cls = MyMaterialActivity.class;
                break;
            case JumpEvent.ACTION_goodsDetails:
                cls = GoodsInfoActivity.class;
                break;
            default:
                cls = null;
                break;
        }
        return cls;
    }

    /**
     * 处理跳转参数
     *
     * @param action 跳转页面
     * @param bundle 参数集合
     * @return 返回处理后的参数
     */
    private Bundle makeBundle(int action, Bundle bundle) {
        // A missing bundle gives null, so a web jump without extras gets no URL set here.
        if(bundle == null) return null;
        // Only web jumps are rewritten, and other actions get their bundle back unchanged. The int
        // under "KEY_WEB_UEL" picks the page URL stored under "param_url". A missing key reads as
        // 0, and a value that matches no case leaves the bundle as it was.
        if (action == JumpEvent.ACTION_WebActivity) {
            switch (bundle.getInt("KEY_WEB_UEL")) {
                case JumpEvent.DATA_SIGN_URL:
                    bundle.putString("param_url", URLConstant.SIGN_URL);
                    break;
                case JumpEvent.DATA_CONFIRM_ORDER_URL:
                    String orderId = bundle.getString("order_id");
                    //参数threshold为true时使用门槛接口，否则使用确认订单接口
                    String confirmUrl = URLConstant.CONFIRM_ORDER_URL + "?_=13288911&order_id=" + orderId;
                    // Both endpoints take the same query. For example, order id "88" gives the
                    // chosen base followed by "?_=13288911&order_id=88".
                    bundle.putString("param_url", bundle.getBoolean("threshold",false) ? URLConstant.CONFIRM_threshold_URL + "?_=13288911&order_id=" + orderId : confirmUrl);
                    break;
                case JumpEvent.DATA_GAME_URL:
                    // The game URL comes from the logged-in user's info, so this case depends on
                    // getUserInfo returning a user.
                    bundle.putString("param_url", AccountManager.getInstance().getUserInfo().getGame_url());
                    break;
                case JumpEvent.DATA_ORDER_DETAIL_URL:
                    String oderId = bundle.getString("order_id");
                    // The detail path is built on the current web base, so order id "88" gives the
                    // base plus "/credit/order/88". Sharing is switched off for that page through
                    // "param_support_share".
                    String vipOrderUrl = URLConstant.getWebUrl() + "/credit/order/" + oderId;
                    bundle.putString("param_url", vipOrderUrl);
                    bundle.putBoolean("param_support_share", false);
                    break;
            }
        }
        return bundle;
    }

    /**
     * Removes this handler from the default bus. After this no more jumps are processed, and the
     * bus no longer reaches the Context.
     */
    public void unregister(){
        EventBus.getDefault().unregister(this);
    }


}
