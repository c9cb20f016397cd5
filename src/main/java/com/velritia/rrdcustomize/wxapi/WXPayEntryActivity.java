package com.velritia.rrdcustomize.wxapi;

import com.velritia.rrdcommon.management.wechat.WXPayBackActivity;

/**
 * 微信支付结果回调页：微信按 {包名}.wxapi.WXPayEntryActivity 调起
 */
public class WXPayEntryActivity extends WXPayBackActivity {

    /**
     * WXPayBackActivity sets its pay_result layout itself.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }
}
