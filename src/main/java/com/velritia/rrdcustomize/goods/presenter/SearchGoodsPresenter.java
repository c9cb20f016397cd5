/*
 * Drives the goods search screen: it loads a page of search results, fetches a product's SKU data
 * before it is added to the cart, and opens the product detail page. Search results are parsed
 * into GoodsInfo objects and stored in responseList, a field of SimpleCallbackForList, for that
 * callback to deliver. Both request callbacks check that the view is still attached before
 * touching it, because a request can finish after the screen is gone.
 */
package com.velritia.rrdcustomize.goods.presenter;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.business.discover.model.DiscoverBiz;
import com.velritia.rrdcommon.business.goods.model.BaseGoodsBiz;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.net.callback.SimpleCallbackForList;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.goods.view.Iview.ISearchGoodsView;
import com.velritia.rrdcustomize.main.constant.URLConstant;

/**
 * 商品搜索：列表、加入购物车、商品详情
 */
public class SearchGoodsPresenter extends BasePresenter<ISearchGoodsView> {

    /**
     * @param isLatest      "1" 只查最新商品
     * @param sortType      goods_sort / csale / price / shelve_at
     * @param sortDirection asc / desc
     */
    public void reqGoodsList(boolean isRefresh, String isLatest, String title, String sortType, String sortDirection, int offset, int limit) {
        // Offset and limit are passed through unchanged, so the caller does the paging. isRefresh
        // turns automatic error hints on, so failures show a hint on refresh and not on load-more.
        new DiscoverBiz().reqSearchGoodsList(isLatest, title, sortType, sortDirection, offset, limit,
                new SimpleCallbackForList(getView()) {
                    @Override
                    protected void onSuccessEnsureView(JSONObject result) {
                        // The list sits under data.data; if the outer data object is missing,
                        // responseList is not assigned here.
                        JSONObject data = result.getJSONObject("data");
                        if (data != null) {
                            responseList = JSON.parseArray(data.getString("data"), GoodsInfo.class);
                        }
                    }

                    @Override
                    public void onStopEnsureView() {
                        // Ends the refresh indicator when the request stops.
                        if (getView() != null) getView().onRefreshComplete();
                    }
                }.setAutoShowErrorHint(isRefresh));
    }

    /**
     * 获取商品SKU，用于加入购物车
     */
    public void reqGoodsSKU(final GoodsInfo goods) {
        // goods must be non-null, because its id is read at once and its is_sku flag is read later
        // in onSuccess.
        new BaseGoodsBiz().reqGoodsSKU(goods.getId(), new Callback() {
            @Override
            public void onStart() {
                // The loading HUD opens in onStart and closes in onStop, so it does not stay on
                // screen after a success or a failure.
                if (getView() != null) getView().getProgressHUD().showLoadingProgressHUD();
            }

            @Override
            public void onStop() {
                if (getView() != null) getView().getProgressHUD().dismiss();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // errcode is compared as the string "0". Any other value, or a missing errcode
                // (null), shows errmsg as a toast.
                if (!"0".equals(jsonObject.getString("errcode"))) {
                    BaseToast.showShort(jsonObject.getString("errmsg"));
                } else if (getView() != null) {
                    // Passes the raw data JSON string with the product's is_sku flag; the view
                    // does the parsing.
                    getView().showGoodsSKU(jsonObject.getString("data"), goods.getIs_sku());
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // The toast needs no view, so it is shown even if the screen is gone.
                BaseToast.showShort(msg);
            }
        });
    }

    /**
     * 跳转到商品详情
     */
    public void toGoodsDetails(String goodsId) {
        Intent intent = new Intent(getActivity(), GoodsInfoActivity.class);
        // The goods id is appended directly to the base URL: id "123" gives GOODS_DETAILS_URL
        // followed by "123".
        intent.putExtra("param_url", URLConstant.GOODS_DETAILS_URL + goodsId);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("param_support_share", true);
        getActivity().startActivity(intent);
    }
}
