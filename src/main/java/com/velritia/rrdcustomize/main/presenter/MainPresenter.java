/*
 * Fetches the message-dot status and the home data, then pushes the results to the attached
 * IMainView. Home data that arrives with errcode "0" is stored in AccountManager before the view
 * sees it. Any failure falls back to that stored copy, or to a placeholder, so the view always
 * gets an onGetIndexData call while it is attached.
 */
package com.velritia.rrdcustomize.main.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.IndexBean;
import com.velritia.rrdcommon.business.login.model.BaseLoginBiz;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcustomize.main.model.MainBiz;
import com.velritia.rrdcustomize.main.view.Iview.IMainView;

/**
 * 首页业务逻辑类
 */
public class MainPresenter extends BasePresenter<IMainView> {

    /**
     * Each presenter owns its own request objects; the two requests share nothing else.
     */
    private BaseLoginBiz loginBiz = new BaseLoginBiz();
    private MainBiz mainBiz = new MainBiz();

    /**
     * 获取消息提醒状态
     */
    public void getMessageStatus() {
        loginBiz.getMessageStatus(new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject json) {
                // fastjson returns null for a missing "data", and the check below covers that
                // case.
                JSONObject data = json.getJSONObject("data");
                // Writing "0".equals keeps a missing errcode from throwing. Any failure in this
                // request is ignored without a call to the view.
                if ("0".equals(json.getString("errcode")) && data != null && getView() != null) {
                    getView().onGetMessageStatus(data.getString("msg_red"));
                }
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
            }

            @Override
            public void onStop() {
            }
        });
    }

    /**
     * 获取首页数据，成功后缓存，下次进入首页先展示缓存
     */
    public void getIndexData() {
        mainBiz.getIndexData(new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.getJSONObject("data");
                // A non-"0" errcode or absent data counts as failure, just like a network error.
                if (!"0".equals(json.getString("errcode")) || data == null) {
                    showCurrentIndex();
                    return;
                }
                IndexBean indexBean = JSON.toJavaObject(data, IndexBean.class);
                // The data is cached before the view check, so a result that arrives after the
                // view detaches still serves the next visit.
                AccountManager.getInstance().setIndexData(indexBean);
                if (getView() != null) {
                    getView().onGetIndexData(indexBean);
                }
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                showCurrentIndex();
            }

            @Override
            public void onStop() {
            }
        });
    }

    /**
     * 请求失败时仍显示当前的首页（缓存的数据，没有时保持当前的样式），下拉刷新随之结束
     */
    private void showCurrentIndex() {
        // With no view there is nothing to show, and the cache is left untouched.
        if (getView() == null) {
            return;
        }
        IndexBean indexBean = AccountManager.getInstance().getIndexData();
        // Without a cache, an empty bean copies the view's current Android-or-H5 choice, so the
        // page keeps its look while still receiving a callback that ends pull-to-refresh.
        if (indexBean == null) {
            indexBean = new IndexBean();
            indexBean.setShowWithAndroid(getView().isAndroidIndexShowed());
        }
        getView().onGetIndexData(indexBean);
    }
}
