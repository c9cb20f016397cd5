/*
 * Callbacks for a paged list screen, where the refresh flag tells a reload's data or failure apart
 * from a load-more's.
 */
package com.velritia.rrdcommon.business.discover.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.discover.model.DiscoverBean;

import java.util.List;

public interface IDiscoverView extends IBaseView {

    void onGetList(boolean refresh, List<DiscoverBean> data);

    void onRefreshFinish();

    void onReqFail(boolean refresh, int code);
}
