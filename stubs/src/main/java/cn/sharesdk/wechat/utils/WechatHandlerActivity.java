// Stand-in for ShareSDK (cn.sharesdk.wechat.utils): the screen that WeChat calls back; the hooks receive the messages that WeChat passes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleWXRequest(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleWXRequest(intent);
    }

    /** WeChat's SDK parses the request that the intent carries; its message goes to the matching hook. */
    private void handleWXRequest(Intent intent) {
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
                if (req instanceof GetMessageFromWX.Req) {
                    onGetMessageFromWXReq(new WXMediaMessage());
                } else if (req instanceof ShowMessageFromWX.Req) {
                    onShowMessageFromWXReq(toMessage(((ShowMessageFromWX.Req) req).message));
                }
            }

            @Override
            public void onResp(BaseResp resp) {
            }
        });
    }

    private static WXMediaMessage toMessage(com.tencent.mm.opensdk.modelmsg.WXMediaMessage given) {
        if (given == null) {
            return null;
        }
        WXMediaMessage msg = new WXMediaMessage();
        if (given.mediaObject instanceof com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) {
            WXAppExtendObject extend = new WXAppExtendObject();
            extend.extInfo = ((com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) given.mediaObject).extInfo;
            msg.mediaObject = extend;
        } else {
            msg.mediaObject = given.mediaObject;
        }
        return msg;
    }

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
