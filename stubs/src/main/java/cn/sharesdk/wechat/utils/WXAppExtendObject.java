// Stand-in for ShareSDK (cn.sharesdk.wechat.utils): the app-defined payload of a WeChat message.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {

    public String extInfo;
}
