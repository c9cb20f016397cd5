/*
 * A paged coupon list view that also shows a coupon count in its title.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;

public interface IMyCouponView extends IBaseViewForList {

    void updateTitle(String couponCount);
}
