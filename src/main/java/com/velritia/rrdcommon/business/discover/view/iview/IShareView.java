/*
 * A view type that adds nothing to IBaseView.
 */
package com.velritia.rrdcommon.business.discover.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;

public interface IShareView extends IBaseView {
}
