/*
 * Wraps the Getui push SDK in a singleton that is created on first use. init starts the SDK and
 * passes its client id to bindGTClientId. That method saves the id in preferences and, once an
 * account token exists, binds the id to the account through BaseMainBiz. When the bind returns
 * errcode 0, the callback re-applies defaultTag. It reads that field when the response arrives, so
 * it uses whatever setDefaultPushTags stored by then.
 */
package com.velritia.rrdcommon.management.push;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.app.App;
import com.velritia.rrdcommon.business.account.model.BaseMainBiz;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.PreferencesUtils;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import java.util.Date;

/**
 * 个推管理者。
 */
public class RrdPushManager {
    private static final String TAG = "RrdPushManager";
    private static RrdPushManager mInstance;
    private BaseMainBiz mBiz;
    private String defaultTag;
    private String[] mTags = new String[10];

    private RrdPushManager() {
        mBiz = new BaseMainBiz();
    }

    public static RrdPushManager getInstance() {
        // Created on first call; every later call returns the same object and its BaseMainBiz.
        if (mInstance == null) {
            mInstance = new RrdPushManager();
        }
        return mInstance;
    }

    /**
     * 初始化
     *
     * @param pushService:个推服务
     * @param msgIntent:个推自定义数据接收服务
     */
    public void init(Class pushService, Class msgIntent) {
        PushManager.getInstance().preInit(App.getContext());
        PushManager.getInstance().initialize(App.getContext());
        // 保存个推id，登录后 bindGTClientId(token, null) 用它绑定
        bindGTClientId(null, PushManager.getInstance().getClientid(App.getContext()));
    }

    /**
     * 设定默认tag
     *
     * @param tag：默认的tag
     */
    public void setDefaultPushTags(String tag) {
        this.setPushTags(new String[]{tag});
        // Stored so the bind callback can apply the same tag again after a successful bind.
        this.defaultTag = tag;
    }

    /**
     * 设定推送tag
     *
     * @param tags：标签数组，用于个推动态设定标签来执行分组推送
     */
    public void setPushTags(String[] tags) {
        // Null or empty input returns before touching the SDK, so the tags applied earlier and
        // mTags stay as they were.
        if ((null == tags) || (0 == tags.length)) {
            return;
        }

        // Each name becomes one SDK Tag at the same index, e.g. {"a","b"} gives two Tag objects
        // named a and b.
        Tag[] t = new Tag[tags.length];
        for (int i = 0, size = tags.length; i < size; i++) {
            Tag tag = new Tag();
            tag.setName(tags[i]);
            t[i] = tag;
        }

        this.mTags = tags;
        // The third argument is the current time in milliseconds as a string, so each call carries
        // its own value; the returned code is only logged, never checked.
        int ret = PushManager.getInstance().setTag(App.getContext(), t, ("" + new Date().getTime()));
        LogUtils.i("push set tag result:[" + ret + "]");
    }

    /**
     * 绑定个推id
     *
     * @param cid：个推id，为空时使用本地保存的id
     */
    public void bindGTClientId(String msg, String cid) {
        LogUtils.d("bindGTClientId start ... cid[" + cid + "]");
        // An empty cid falls back to the id saved by an earlier call, while a non-empty one
        // overwrites it, so later calls without an id bind the newest one.
        if (TextUtils.isEmpty(cid)) {
            cid = PreferencesUtils.getSharePreStr(App.getContext(), "cid");
        } else {
            PreferencesUtils.putSharePre(App.getContext(), "cid", cid);
        }
        // Nothing is bound when neither the argument nor preferences hold an id.
        if (TextUtils.isEmpty(cid)) {
            return;
        }

        String token = AccountManager.getInstance().getToken();
        // Before login there is no token, so the call stops here after saving the id; calling
        // again once a token exists completes the bind.
        if (TextUtils.isEmpty(token)) {
            LogUtils.w(TAG, "bindDevice return, because of token is not exist.");
            return;
        }
        mBiz.bindGTCliendId(AccountManager.getInstance().getToken(), cid, new Callback() {
            @Override
            public void onSuccess(JSONObject jo) {
                try {
                    // The fastjson result is copied into an org.json object via its Map
                    // constructor; optInt gives 0 when errcode is absent, so such a response is
                    // treated like success.
                    org.json.JSONObject object = new org.json.JSONObject(jo);
                    int code = object.optInt("errcode");
                    LogUtils.i(TAG, "code[" + code + "] msg[" + object.optString("errmsg") + "]");
                    // 绑定成功后重新设定默认tag
                    if (code == 0) {
                        RrdPushManager.getInstance().setDefaultPushTags(defaultTag);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, e.getLocalizedMessage());
                }
            }

            @Override
            public void onFail(int error, String msg) {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onStart() {

            }

        });
    }
}
