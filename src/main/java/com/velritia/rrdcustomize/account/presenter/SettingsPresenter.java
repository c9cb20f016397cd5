/*
 * Runs the settings screen. Each request goes through one AccountBiz, and each reply goes to
 * ISettingsView, to a toast, or to AccountManager. A new avatar goes through uploadImg, which
 * fetches a Qiniu token when none is cached; upload then puts the file to Qiniu, and modifyAvatar
 * saves the returned address. Both the avatar change and the address change end by calling
 * getUserInfo again, so the view gets fresh info. The cached qiNiuToken is the only state kept
 * between calls. Region data never reaches the view.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.view.Iview.ISettingsView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;

/**
 * 个人信息逻辑类: user info, notify switch, avatar, area, logout and log-off.
 */
public class SettingsPresenter extends BasePresenter<ISettingsView> {

    /**
     * One instance, shared by every request this presenter sends.
     */
    private AccountBiz accountBiz = new AccountBiz();

    /**
     * Cached after the first successful fetch and reused for every later upload.
     */
    private String qiNiuToken;

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        accountBiz.getUserInfo(new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject data) {
                // The reply can arrive after the view has gone. Returning early keeps
                // onGetUserInfo from being called on null.
                if (getView() == null) {
                    return;
                }
                // info stays null unless errcode is "0" and a data object is present. For example,
                // {"errcode":"0"} with no data still hands the view null.
                AccountInfo info = null;
                JSONObject dataObj = data.getJSONObject("data");
                if ("0".equals(data.getString("errcode")) && dataObj != null) {
                    info = JSON.toJavaObject(dataObj, AccountInfo.class);
                }
                getView().onGetUserInfo(info);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                // A transport failure only shows errmsg. onGetUserInfo is not called on this path.
                BaseToast.showShort(errmsg);
            }

            @Override
            public void onStop() {
            }
        });
    }

    /**
     * 修改消息通知开关
     *
     * @param isNotify "1" 打开, "0" 关闭
     */
    public void changeNotifyState(String isNotify) {
        // isNotify is passed through unchanged. Only a successful reply reaches
        // changeNotifySuccess.
        accountBiz.changeNotifyState(isNotify, new SimpleCallback(getView()) {
            @Override
            public void onSuccessEnsureView(JSONObject data) {
                getView().changeNotifySuccess();
            }
        }.setAutoShowErrorHint(false));
    }

    /**
     * 获取七牛token. A null file only fetches and caches the token.
     */
    public void getQiniuToken(final File file) {
        accountBiz.getQiNiuToken(new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The token is read only when errcode is "0", and it overwrites any token cached
                // earlier.
                if ("0".equals(response.getString("errcode"))) {
                    qiNiuToken = response.getJSONObject("data").getString("token");
                    // With a null file this call only fills the cache, and no toast appears on
                    // either outcome.
                    if (file != null) {
                        upload(file);
                    }
                } else if (file != null) {
                    // The failure toast appears only when a file was waiting to be uploaded.
                    BaseToast.showShort("头像上传失败");
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                // The same rule applies here: a token-only fetch fails silently.
                if (file != null) {
                    BaseToast.showShort("头像上传失败");
                }
            }

            @Override
            public void onStop() {
            }
        });
    }

    /**
     * 上传头像: the image goes to Qiniu, then its address is saved as the avatar.
     */
    public void uploadImg(File file) {
        // An empty or null token sends the file through getQiniuToken, whose success path calls
        // upload. Either branch therefore ends in upload with a cached token.
        if (StringUtil.isEmpty(qiNiuToken)) {
            getQiniuToken(file);
        } else {
            upload(file);
        }
    }

    private void upload(File file) {
        // The Qiniu upload passes null for both the key and the options arguments.
        AppTools.initQiniu().put(file, null, qiNiuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                if (info.isOK()) {
                    // The saved avatar is the picture URL prefix joined to the "url" field of
                    // Qiniu's reply. For example, prefix P and url "a.jpg" give "Pa.jpg".
                    modifyAvatar(BaseURLConstant.getPicUrl() + response.optString("url"));
                } else {
                    BaseToast.showShort("头像上传失败");
                }
            }
        }, null);
    }

    private void modifyAvatar(String avatar) {
        accountBiz.modifyAvatar(avatar, new SimpleCallback(getView()) {
            @Override
            public void onSuccessEnsureView(JSONObject data) {
                BaseToast.showShort("头像修改成功");
                // The user info is fetched again so the view picks up the new avatar.
                getUserInfo();
            }
        }.setAutoShowErrorHint(false));
    }

    /**
     * 获取地区列表, kept in the account's region cache.
     */
    public void getRegionList() {
        accountBiz.getRegionList(new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject data) {
                if ("0".equals(data.getString("errcode"))) {
                    // The data string is stored raw, without parsing. Error codes and transport
                    // failures leave the stored region as it was.
                    AccountManager.getInstance().saveRegion(data.getString("data"));
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
            }

            @Override
            public void onStop() {
            }
        });
    }

    /**
     * 修改地区. The user info is fetched again once the server has it.
     */
    public void modifyAddress(String provinceId, String cityId, String countyId) {
        accountBiz.modifyAddress(provinceId, cityId, countyId, new SimpleCallback(getView()) {
            @Override
            public void onSuccessEnsureView(JSONObject data) {
                // The new area only appears after this fresh fetch of the user info.
                getUserInfo();
            }
        }.setAutoShowErrorHint(false));
    }

    /**
     * 退出登录. The request carries the token, then the local account is cleared at once.
     */
    public void logout() {
        // The reply is not acted on. cleanCache runs right after the request starts, whatever its
        // outcome.
        accountBiz.logout(new SimpleCallback(null).setAutoShowToast(false));
        AccountManager.getInstance().cleanCache();
    }

    /**
     * 注销账号. Like logout, the local account is cleared without waiting for the reply.
     */
    public void logoff() {
        // This follows the same order as logout: start the request, then clear the cache.
        accountBiz.logoff(new SimpleCallback(null).setAutoShowToast(false));
        AccountManager.getInstance().cleanCache();
    }
}
