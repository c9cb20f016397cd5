/*
 * A paged tweet list view whose header shows a total count and a pushed count.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;

public interface IMyTweetView extends IBaseViewForList {

    void showHeaderView(String totalCount, String pushedCount);
}
