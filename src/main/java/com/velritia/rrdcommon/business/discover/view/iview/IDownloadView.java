/*
 * Download callbacks: progress, then either failure or success with flags for empty goods and
 * article QR codes.
 */
package com.velritia.rrdcommon.business.discover.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;

public interface IDownloadView extends IBaseView {

    void onProgress(int progress);

    void onDownloadSuccess(boolean goodsQrEmpty, boolean articleQrEmpty);

    void onDownloadFail();
}
