/*
 * Loads a product's comments a page at a time and hands them to the IGoodsCommentView.
 * getGoodsCommentList with MODE_NEW restarts at offset 0, while MODE_MORE continues from the
 * running offset, which grows by the number of comments each successful page returns. The mode is
 * passed back with every result or failure so the view knows whether to replace or append.
 */
package com.velritia.rrdcommon.business.goods.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.goods.model.BaseGoodsBiz;
import com.velritia.rrdcommon.business.goods.model.GoodsCommentBean;
import com.velritia.rrdcommon.business.goods.view.iview.IGoodsCommentView;
import com.velritia.rrdcommon.net.callback.Callback;

import java.util.List;

/**
 * 商品评论列表，每页10条
 */
public class GoodsCommentPresenter extends BasePresenter<IGoodsCommentView> {

    public final int MODE_NEW = 0;
    public final int MODE_MORE = 1;

    private static final int PAGE_SIZE = 10;

    private BaseGoodsBiz mGoodsBiz = new BaseGoodsBiz();
    /**
     * Count of comments received since the last MODE_NEW, sent as the start position of the next
     * request; pages of 10 and then 7 leave it at 17.
     */
    private int offset;

    public void getGoodsCommentList(String goodsId, final int mode) {
        if (mode == MODE_NEW) {
            offset = 0;
        }
        mGoodsBiz.getGoodsCommentList(goodsId, String.valueOf(offset), String.valueOf(PAGE_SIZE), new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().onReqComplete();
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (getView() == null) return;
                JSONObject data = jsonObject.getJSONObject("data");
                if ("0".equals(jsonObject.getString("errcode")) && data != null) {
                    List<GoodsCommentBean> comments = JSON.parseArray(data.getString("data"), GoodsCommentBean.class);
                    if (comments != null) {
                        // Advanced only on success, so a failed MODE_MORE asks for the same page
                        // again.
                        offset += comments.size();
                    }
                    getView().onGetCommentList(comments, mode);
                } else {
                    // A reply with a nonzero errcode or no data object is reported as a failure
                    // with the server's code and message.
                    getView().getCommentFail(mode, jsonObject.getIntValue("errcode"), jsonObject.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (getView() != null) {
                    getView().getCommentFail(mode, errorCode, msg);
                }
            }
        });
    }
}
