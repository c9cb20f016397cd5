/*
 * Opens native screens for page requests that carry an action name and string parameters.
 * openNativePage routes the detail-URL action to openDetailsPage and the open-page action to
 * openPage, and ignores any other action. A detail request becomes a goods screen when the decoded
 * URL holds a goods id and a web page otherwise. A page request maps a page name to a bus event, a
 * search screen or a class loaded by name. The Context from the constructor starts every activity.
 */
package com.velritia.rrdcustomize.main.view.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.event.JumpMainEvent;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.webview.helper.JumpStrategy;
import com.velritia.rrdcustomize.goods.view.activity.SearchGoodsActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import java.net.URLDecoder;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class WebJumpHelper implements JumpStrategy {

    private Context mContext;

    public WebJumpHelper(Context context) {
        this.mContext = context;
    }

    @Override
    public void openNativePage(String action, Map<String, String> params) {
        if ("dodopay_openDetailUrl".equals(action)) {
            openDetailsPage(params);
        } else if ("dodopay_openPage".equals(action)) {
            openPage(params);
        }
    }

    /**
     * 打开详情页面
     */
    private void openDetailsPage(Map<String, String> params) {
        String encodeUrl = params.get("encodeUrl");
        String pageTitle = params.get("pageTitle");
        String isFrom = params.get("isFrom");

        // URLDecoder.decode with one argument uses the platform default charset; for example,
        // "h%2Fgoods%2F7" becomes "h/goods/7", which gives goods id "7".
        String url = URLDecoder.decode(encodeUrl);
        String goodsId = parseGoodsId(url);
        // parseGoodsId returns null when the URL has no /goods/<digits> part, and
        // TextUtils.isEmpty treats null as empty, so such URLs open in WebActivity.
        if (!TextUtils.isEmpty(goodsId)) {
            Intent intent = new Intent(mContext, GoodsInfoActivity.class);
            intent.putExtra("goodsId", goodsId);
            intent.putExtra("param_support_share", true);
            intent.putExtra("param_url", url);
            intent.putExtra("param_title", pageTitle);
            // A missing or non-numeric isFrom makes parseInt throw; the exception is swallowed and
            // the extra is simply not set.
            try {
                intent.putExtra("param_is_from", Integer.parseInt(isFrom));
            } catch (Exception e) {
            }
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("param_url", url);
            intent.putExtra("param_title", pageTitle);
            mContext.startActivity(intent);
        }
    }

    /**
     * 是否跳转到商品详情
     *
     * @param url 商品详情的地址
     */
    private boolean isForward2GoodsDetail(String url) {
        return Pattern.matches(".*/goods/[0-9]+.*", url);
    }

    /**
     * 解析商品ID
     *
     * @param url 商品详情的url
     */
    private String parseGoodsId(String url) {
        // Guards the replaceAll, which would otherwise return the whole URL unchanged instead of
        // an id when nothing matches.
        if (isForward2GoodsDetail(url)) {
            return url.replaceAll(".*/goods/([0-9]+).*", "$1");
        } else {
            return null;
        }
    }

    private void openPage(Map<String, String> params) {
        String tabIndex = params.get("tabIndex");
        String pageName = params.get("pageName");
        if ("home".equals(pageName)) {
            // The home page is not opened here; the tab index is sent to the main screen as an
            // event.
            EventBus.getDefault().post(new JumpMainEvent(StringUtil.parseInt(tabIndex)));
        } else if ("login".equals(pageName)) {
            // 登录页不在此处理
        } else if ("allGoodsPage".equals(pageName)) {
            Intent intent = new Intent(mContext, SearchGoodsActivity.class);
            intent.putExtra("show_all", true);
            mContext.startActivity(intent);
        } else if ("newGoods".equals(pageName)) {
            Intent intent = new Intent(mContext, SearchGoodsActivity.class);
            intent.putExtra("is_latest", true);
            mContext.startActivity(intent);
        } else if ("com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity".equals(pageName)) {
            EventBus.getDefault().post(new ModifyUserInfoEvent(true));
        } else if (!TextUtils.isEmpty(pageName) && pageName.startsWith(mContext.getPackageName() + ".")) {
            try {
                Class<?> clazz = Class.forName(pageName);
                Intent i = new Intent(mContext, clazz);
                mContext.startActivity(i);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
