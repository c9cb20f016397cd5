/*
 * Callbacks a goods comment screen receives: a loaded page of comments or a failure, each tagged
 * with the request mode, then a completion signal.
 */
package com.velritia.rrdcommon.business.goods.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.goods.model.GoodsCommentBean;

import java.util.List;

/**
 * 商品评论列表
 */
public interface IGoodsCommentView extends IBaseView {

    void onGetCommentList(List<GoodsCommentBean> comments, int mode);

    void getCommentFail(int mode, int errorCode, String msg);

    void onReqComplete();
}
