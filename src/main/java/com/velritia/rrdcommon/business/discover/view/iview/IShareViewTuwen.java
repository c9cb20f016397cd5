/*
 * A view that is handed the image URL of a fetched QR code.
 */
package com.velritia.rrdcommon.business.discover.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;

public interface IShareViewTuwen extends IBaseView {

    void onGetQrCodeSuccess(String imgUrl);
}
