// Stand-in for ShareSDK (cn.sharesdk.wechat.utils): a message that WeChat passes to the app.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public Object mediaObject;
}
