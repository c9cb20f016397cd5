/*
 * Decides whether a URL about to load in a web view is taken over by native navigation. intercept
 * passes the URL to where2forward, which cuts off a redirect parameter and tests the URL against
 * regex and string matchers. On a match it starts an activity, posts bus events or finishes the
 * host activity. A true return means the URL was handled here, and false leaves it to the caller.
 * The Activity given at construction is the only state, used both to launch intents and as the
 * target of finish.
 */
package com.velritia.rrdcustomize.main.view.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.event.AccountEvent;
import com.velritia.rrdcommon.event.JumpMainEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.webview.helper.InterceptStrategy;
import com.velritia.rrdcustomize.goods.view.activity.OrderActivity;
import com.velritia.rrdcustomize.goods.view.activity.SearchGoodsActivity;
import com.velritia.rrdcustomize.kefu.KefuActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class WebInterceptHelper implements InterceptStrategy {

    private static final String TAG = WebInterceptHelper.class.getSimpleName();

    /**
     * Launch context for every Intent; it is also checked with instanceof MainActivity to choose
     * between posting events and finishing.
     */
    private Activity mActivity;

    public WebInterceptHelper(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public boolean intercept(String url) {
        return where2forward(url);
    }

    private boolean where2forward(String url) {

        boolean result = false;

        // Everything from "&redirect_uri" on is dropped before matching, so the end-anchored
        // patterns still hit. For example, "h/order&redirect_uri=x" becomes "h/order" and matches
        // isForward2OrderList. A match at index 0 is not cut.
        int index = url.indexOf("&redirect_uri");
        if (index > 0) {
            url = url.substring(0, index);
        }

        // Script URLs are claimed without starting anything, so the web view never navigates to
        // them; the javascript:void case would also pass the next check.
        if (!TextUtils.isEmpty(url) && url.startsWith("javascript:void")) {
            return true;
        }
        if (!TextUtils.isEmpty(url) && url.startsWith("javascript:")) {
            return true;
        }

        // The goods-detail and old-host checks are plain ifs outside the else-if chain below, so a
        // URL that set result here is still tested against that chain.
        if (isForward2GoodsDetail(url)) {
            result = true;
            Intent intent = new Intent(mActivity, GoodsInfoActivity.class);
            String goodsId = parseGoodsId(url);
            intent.putExtra("param_url", url);
            intent.putExtra("goodsId", goodsId);
            intent.putExtra("param_support_share", true);
            mActivity.startActivity(intent);
        }
        if (url.contains("wfx.wxrrd.com")) {
            result = true;
            BaseToast.showShort(mActivity, "老版本链接请在微信环境使用");
        }
        // Every page in this group opens in WebActivity with an empty title; only pin-detail and
        // red-envelope pages also get the share flag.
        if (isForward2MicroPage(url) || isForward2Group(url) || isForward2Spread(url) || isForward2Partner(url) || isForward2Team(url) ||
                isForward2CreditMall(url) || isForward2CreditExchange(url) || isForward2Pin(url) || isForward2PinDetail(url) || isForward2Cash(url) ||
                isForward2RedEnvelope(url)) {
            result = true;
            Intent intent = new Intent(mActivity, WebActivity.class);
            intent.putExtra("param_url", url);
            intent.putExtra("param_title", "");
            if (isForward2PinDetail(url) || isForward2RedEnvelope(url)) {
                intent.putExtra("param_support_share", true);
            }
            mActivity.startActivity(intent);
        } else if (isForward2CustomerService(url)) {
            // When the fast-double-click check reports true, the URL is still claimed but nothing
            // opens, so a repeated tap neither loads the page in the web view nor starts a second
            // KefuActivity.
            if (AppTools.isFastDoubleClick()) {
                return true;
            }
            result = true;
            Intent intent = new Intent(mActivity, KefuActivity.class);
            intent.putExtra("param_url", url);
            intent.putExtra("param_title", "客服中心");
            mActivity.startActivity(intent);
        } else if (isForward2UserInfo(url)) {
            result = true;
            // The user page is not opened as a URL. An event is posted for the main screen, and a
            // host that is not MainActivity closes itself.
            EventBus.getDefault().post(new JumpMainEvent(3));
            if (!(mActivity instanceof MainActivity)) {
                mActivity.finish();
            }
        } else if (isForward2OrderList(url)) {
            result = true;
            Intent intent = new Intent(mActivity, OrderActivity.class);
            mActivity.startActivity(intent);
        } else if (isForward2Guide(url)) {
            result = true;
            // Guide and threshold pages are handled the same way: inside MainActivity two events
            // with value 0 are posted, and any other host simply finishes.
            if (mActivity instanceof MainActivity) {
                EventBus.getDefault().post(new JumpMainEvent(0));
                EventBus.getDefault().post(new AccountEvent(0));
            } else {
                mActivity.finish();
            }
        } else if (isForward2Threshold(url)) {
            result = true;
            if (mActivity instanceof MainActivity) {
                EventBus.getDefault().post(new JumpMainEvent(0));
                EventBus.getDefault().post(new AccountEvent(0));
            } else {
                mActivity.finish();
            }
        } else if (isForward2GoodsList(url)) {
            result = true;
            Intent intent = new Intent(mActivity, SearchGoodsActivity.class);
            intent.putExtra("show_all", true);
            mActivity.startActivity(intent);
        } else if (isForward2Home(url)) {
            result = true;
            // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity in
            // the task, and current_item 0 is passed along with it.
            Intent intent = new Intent(mActivity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("current_item", 0);
            mActivity.startActivity(intent);
        }

        LogUtils.d(TAG, "where2forward result:" + result);

        return result;
    }

    /**
     * 是否跳转到商品详情
     *
     * @param url 商品详情的地址
     */
    private boolean isForward2GoodsDetail(String url) {
        // Pattern.matches must match the whole string. At least one digit must follow /goods/, and
        // anything may come after, so "h/goods/42?a=1" matches but "h/goods/abc" does not.
        return Pattern.matches(".*/goods/[0-9]+.*", url);
    }

    /**
     * 判断跳转到个人中心页面的地址<br>
     * 判断规则：必须以/user结尾，后面没有更多的内容，否则返回false<br>
     *
     * @param url 地址
     */
    private boolean isForward2UserInfo(String url) {
        // Whole-string match, so "h/user" matches but "h/user?x=1" and "h/user/" do not.
        return Pattern.matches(".*/user", url);
    }

    /**
     * 跳转到订单列表页
     *
     * @param url 地址
     */
    private boolean isForward2OrderList(String url) {
        return Pattern.matches(".*/order", url);
    }

    /**
     * 是否跳转到微页面 规则为 = xxxxx/feature/\d
     */
    private boolean isForward2MicroPage(String url) {
        // Zero digits are allowed and anything may follow, so any URL containing "/feature/"
        // matches; the same holds for "/tag/" in isForward2Group.
        return Pattern.matches(".*/feature/[0-9]*.*", url);
    }

    /**
     * 跳转到图片组合
     */
    private boolean isForward2Group(String url) {
        return Pattern.matches(".*/tag/[0-9]*.*", url);
    }

    /**
     * 跳转到开店指导
     */
    private boolean isForward2Guide(String url) {
        return Pattern.matches(".*/guide", url);
    }

    /**
     * 跳转到合伙人升级条件
     */
    private boolean isForward2Threshold(String url) {
        return Pattern.matches(".*/threshold/list", url);
    }

    /**
     * 跳转到商品列表
     */
    private boolean isForward2GoodsList(String url) {
        // Exact comparison with the configured web base plus "/list", so a trailing query string
        // or slash stops the match.
        return url != null && url.equals(URLConstant.getWebUrl() + "/list");
    }

    /**
     * 判断跳转到商品推编 规则为：.*\/guider\/spread
     */
    private boolean isForward2Spread(String url) {
        return Pattern.matches(".*/guider/spread", url);
    }

    private boolean isForward2Partner(String url) {
        return Pattern.matches(".*/partner", url);
    }

    private boolean isForward2Team(String url) {
        return Pattern.matches(".*/team", url);
    }

    /**
     * 判断跳转到积分商城 规则为：.*\/credit\/mall
     */
    private boolean isForward2CreditMall(String url) {
        return Pattern.matches(".*/credit/mall", url);
    }

    /**
     * 判断跳转到兑换记录 规则为：.*\/credit\/exchange
     */
    private boolean isForward2CreditExchange(String url) {
        return Pattern.matches(".*/credit/exchange", url);
    }

    /**
     * 判断跳转到活动中心
     */
    private boolean isForward2Pin(String url) {
        return Pattern.matches(".*/pin", url);
    }

    /**
     * 判断跳转到拼团详情
     */
    private boolean isForward2PinDetail(String url) {
        // The URL must end in /pin/detail/ followed only by digits, possibly none; a URL ending in
        // plain "/pin" is caught by isForward2Pin instead.
        return Pattern.matches(".*/pin/detail/[0-9]*", url);
    }

    /**
     * 判断跳转到满减优惠
     */
    private boolean isForward2Cash(String url) {
        return Pattern.matches(".*/cash/[0-9]*", url);
    }

    private boolean isForward2RedEnvelope(String url) {
        return Pattern.matches(".*/red-envelope/[0-9]*", url);
    }

    /**
     * 判断跳转到客服中心 规则为：kuaishang.cn/bs/im
     */
    private boolean isForward2CustomerService(String url) {
        // Substring test, so the chat path matches anywhere in the URL, including inside query
        // parameters.
        return url.contains("kuaishang.cn/bs/im");
    }

    /**
     * 是否跳到首页
     */
    private boolean isForward2Home(String url) {
        // Accepts the base with or without one trailing slash, but not, for example, base plus
        // "/?a=1".
        return URLConstant.getWebUrl().equals(url)
                || (URLConstant.getWebUrl() + "/").equals(url);
    }

    /**
     * 解析商品ID
     *
     * @param url 商品详情的url
     */
    private String parseGoodsId(String url) {
        // Keeps only the captured digits. The greedy leading .* picks the last /goods/ segment, so
        // "h/goods/1/goods/2" yields "2". It is called only after isForward2GoodsDetail matched,
        // so a digit run is present.
        return url.replaceAll(".*/goods/([0-9]+).*", "$1");
    }

}
