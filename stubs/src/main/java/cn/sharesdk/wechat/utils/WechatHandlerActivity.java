// Stand-in for ShareSDK (cn.sharesdk.wechat.utils): the screen that WeChat calls back; the hooks receive the messages that WeChat passes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {

    /**
     * WeChat asks the app for a message.
     */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /**
     * WeChat shows a message that came from the app.
     */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
