/*
 * Callbacks a material-creation screen receives: an uploaded image's URL with its list position,
 * submit failure or success, and the end of a request.
 */
package com.velritia.rrdcommon.business.discover.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;

public interface ICreateMaterialView extends IBaseView {

    //图片上传成功，position 为图片在列表中的位置
    void onUploadPicSuccess(String url, int position);

    void onSubmitFail(int code, String msg);

    void onSubmitSuccess();

    void onReqComplete();
}
