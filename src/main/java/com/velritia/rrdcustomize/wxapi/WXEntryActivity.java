package com.velritia.rrdcustomize.wxapi;

import com.velritia.rrdcommon.management.wechat.WXShareBackActivity;

/**
 * 微信登录、分享回调页：微信按 {包名}.wxapi.WXEntryActivity 调起
 */
public class WXEntryActivity extends WXShareBackActivity {
}
