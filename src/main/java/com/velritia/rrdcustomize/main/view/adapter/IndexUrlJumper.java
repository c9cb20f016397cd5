/*
 * Opens the screen for a home page link: a URL holding a numeric goods path opens the goods detail
 * activity with the parsed id, and any other URL opens the in-app web page, with relative paths
 * prefixed by the web base URL.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import java.util.regex.Pattern;

/**
 * 首页跳转逻辑
 */

public class IndexUrlJumper {

    public static void jump(Context context, String url) {
        // Empty or null URLs are ignored with no navigation.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (isForward2GoodsDetail(url)) {
            Intent intent = new Intent(context, GoodsInfoActivity.class);
            String goodsId = parseGoodsId(url);
            // The detail screen receives the untouched URL as well as the parsed id, with sharing
            // enabled.
            intent.putExtra("param_url", url);
            intent.putExtra("goodsId", goodsId);
            intent.putExtra("param_support_share", true);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("param_url", completeUrl(url));
            intent.putExtra("param_title", "");
            context.startActivity(intent);
        }
    }

    private static boolean isForward2GoodsDetail(String url) {
        // A goods id must follow, so ".../goods/" alone or ".../goods/list" opens the web page.
        return Pattern.matches(".*/goods/[0-9]+.*", url);
    }

    private static String parseGoodsId(String url) {
        // The id is the digits after "/goods/": ".../goods/123" and ".../goods/123?from=home" give
        // "123".
        return url.replaceAll(".*/goods/([0-9]+).*", "$1");
    }

    private static String completeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (!url.contains("http://") && !url.contains("https://")) {
            return URLConstant.getWebUrl() + url;
        }

        return url;
    }
}
