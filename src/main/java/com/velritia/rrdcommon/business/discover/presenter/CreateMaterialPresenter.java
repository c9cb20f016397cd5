/*
 * Uploads a material's pictures one call at a time, then submits the material through DiscoverBiz
 * and reports each outcome to an ICreateMaterialView. uploadImg fetches an upload token only if
 * none is held, stores it in qiNiuToken and reuses it for every later picture of this presenter.
 * upload returns the full picture url together with the position it was given, so the view can
 * match results that arrive out of order. Token, upload and submit failures all reach the view
 * through onSubmitFail. Only submitMaterial ends with onReqComplete.
 */
package com.velritia.rrdcommon.business.discover.presenter;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.discover.model.DiscoverBiz;
import com.velritia.rrdcommon.business.discover.view.iview.ICreateMaterialView;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;

import java.io.File;
import java.util.List;

/**
 * 新建、编辑素材: uploads each picture to Qiniu, then submits the material.
 */
public class CreateMaterialPresenter extends BasePresenter<ICreateMaterialView> {

    private DiscoverBiz discoverBiz = new DiscoverBiz();
    /**
     * Empty until the first token request succeeds and never cleared afterwards, so one token
     * serves every later upload.
     */
    private String qiNiuToken;

    /**
     * 上传图片，成功后把地址和图片位置交给 onUploadPicSuccess
     *
     * @param position 图片在列表中的位置
     */
    public void uploadImg(final File file, final int position) {
        // The token is fetched once and then reused for the other pictures.
        if (StringUtil.isNotEmpty(qiNiuToken)) {
            upload(file, position);
            return;
        }
        discoverBiz.getQiNiuToken(new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                // errcode is compared as a string; any other value, or a missing one, goes through
                // onFail so the view sees the server's errmsg.
                if ("0".equals(response.getString("errcode"))) {
                    qiNiuToken = response.getJSONObject("data").getString("token");
                    upload(file, position);
                } else {
                    onFail(response.getIntValue("errcode"), response.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null)
                    getView().onSubmitFail(errCode, errMsg);
            }

            @Override
            public void onStop() {
            }
        });
    }

    /**
     * 七牛上传图片
     */
    private void upload(File file, final int position) {
        // The callback checks for a detached view first, because the upload can finish after the
        // screen is gone; the response url is relative, so the picture host is prefixed to it.
        AppTools.initQiniu().put(file, null, qiNiuToken, (key, info, response) -> {
            if (getView() == null)
                return;
            if (info.isOK()) {
                getView().onUploadPicSuccess(BaseURLConstant.getPicUrl() + response.optString("url"), position);
            } else {
                // Upload failures reuse onSubmitFail and carry the upload response's status code
                // instead of a server errcode.
                getView().onSubmitFail(info.statusCode, "图片上传失败");
            }
        }, null);
    }

    /**
     * 提交素材
     *
     * @param id 素材id，新建时为空
     */
    public void submitMaterial(String id, String description, String goodsId, List<String> imgs) {
        discoverBiz.submitMaterial(id, description, goodsId, imgs, new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (getView() == null)
                    return;

                if ("0".equals(response.getString("errcode")))
                    getView().onSubmitSuccess();
                else
                    getView().onSubmitFail(response.getIntValue("errcode"), response.getString("errmsg"));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null)
                    getView().onSubmitFail(errCode, errMsg);
            }

            @Override
            public void onStop() {
                // onReqComplete is sent only from here, so the view learns when the submit request
                // has ended.
                if (getView() != null)
                    getView().onReqComplete();
            }
        });
    }
}
