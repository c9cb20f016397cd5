package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.net.callback.SimpleCallbackForList;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.MyTweet;
import com.velritia.rrdcustomize.account.view.Iview.IMyTweetView;

/**
 * 我的推文逻辑类: the tweet list by type, category and keyword, and the gold exchange.
 */
public class MyTweetPresenter extends BasePresenter<IMyTweetView> {

    private AccountBiz accountBiz = new AccountBiz();

    /**
     * A list opened from search loads only when a keyword is given.
     */
    private boolean fromSearch;

    public void setFromSearch(boolean fromSearch) {
        this.fromSearch = fromSearch;
    }

    public boolean isFromSearch() {
        return fromSearch;
    }

    /**
     * A first page also gives the total and pushed counts for the header.
     */
    public void reqTweetList(final boolean isRefresh, int type, int category, String keyword, int offset, int limit) {
        accountBiz.getMyTweetList(String.valueOf(type), String.valueOf(category), keyword, String.valueOf(offset),
                String.valueOf(limit), new SimpleCallbackForList(getView()) {
                    @Override
                    protected void onSuccessEnsureView(JSONObject result) {
                        if ("0".equals(result.getString("errcode"))) {
                            JSONObject dataObj = result.getJSONObject("data");
                            responseList = JSON.parseArray(dataObj.getString("data"), MyTweet.class);
                            if (isRefresh) {
                                getView().showHeaderView(dataObj.getString("total"), dataObj.getString("pushed"));
                            }
                        }
                    }
                }.setAutoShowErrorHint(isRefresh));
    }

    /**
     * 兑换金币. The list is reloaded so the row shows what is left to exchange.
     */
    public void reqExchangeGold(String id) {
        accountBiz.exchangeGold(id, new SimpleCallback(getView()) {
            @Override
            public void onSuccessEnsureView(JSONObject data) {
                BaseToast.showShort("兑换成功");
                getView().getRefreshLayout().autoRefresh();
            }
        }.setAutoShowErrorHint(false));
    }
}
