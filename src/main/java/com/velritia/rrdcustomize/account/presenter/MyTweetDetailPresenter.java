/*
 * Fetches one tweet's detail through AccountBiz and hands it to the view as a MyTweet. It also
 * reports a share with the tweet id and tMid, without waiting on the result.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.MyTweet;
import com.velritia.rrdcustomize.account.view.Iview.IMyTweetDetailView;

/**
 * 推文详情逻辑类: the share data of a tweet, and the report that it was shared.
 */
public class MyTweetDetailPresenter extends BasePresenter<IMyTweetDetailView> {

    private AccountBiz accountBiz = new AccountBiz();

    public void reqMyTweetDetail(String id) {
        accountBiz.getMyTweetDetail(id, new SimpleCallback(getView()) {
            @Override
            public void onSuccessEnsureView(JSONObject data) {
                JSONObject dataObj = data.getJSONObject("data");
                // A missing data object is passed to the view as null rather than skipped, so the
                // view is still called.
                getView().showTweetDetail(dataObj == null ? null : JSON.toJavaObject(dataObj, MyTweet.class));
            }
        }.setAutoShowErrorHint(false));
    }

    public void reqMyTweetShared(String id, String tMid) {
        // The callback gets no view and has auto toasts off, so nothing here reacts to the result.
        accountBiz.tweetShared(id, tMid, new SimpleCallback(null).setAutoShowToast(false));
    }
}
