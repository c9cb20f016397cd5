/*
 * View contract for the goods search screen: end the refresh, and show the SKU data the presenter
 * fetched.
 */
package com.velritia.rrdcustomize.goods.view.Iview;

import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;

/**
 * 商品搜索
 */
public interface ISearchGoodsView extends IBaseViewForList {

    void onRefreshComplete();

    void showGoodsSKU(String js_product, String isSku);
}
