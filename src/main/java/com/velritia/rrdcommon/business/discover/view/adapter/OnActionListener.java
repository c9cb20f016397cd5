package com.velritia.rrdcommon.business.discover.view.adapter;

import com.velritia.rrdcommon.business.discover.model.DiscoverBean;

import java.util.List;

/**
 * Clicks in a feed row, handed to the screen that shows the list.
 */
public interface OnActionListener {

    void onLongClickTxt(DiscoverBean bean);

    void onClickDownload(DiscoverBean bean);

    void onClickPublish(DiscoverBean bean);

    void onClickGoods(String goodsId);

    void onClickAction(DiscoverBean bean);

    void onClickShare(DiscoverBean bean);

    void onClickImage(int position, List<DiscoverBean.DiscoverImgBean> imgList);
}
