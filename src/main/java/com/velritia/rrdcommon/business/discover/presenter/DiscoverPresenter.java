/*
 * Backs the paged material list in its four modes: it requests pages from DiscoverBiz, tracks the
 * offset for load-more, and passes rows or an error code to IDiscoverView. The caller sets the
 * public type field to choose the mode and setKeyword to set the search word, and both are read on
 * every request. Collect, uncollect and delete show a HUD, toast the server's answer, and then
 * reload the list from the start; share and download counts ignore their results. onActionClick
 * maps a row's two buttons to these actions according to the mode and the material's status, and
 * opens the share, edit and preview screens through intents.
 */
package com.velritia.rrdcommon.business.discover.presenter;

import android.content.DialogInterface;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.base.model.ShareBean;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.discover.model.DiscoverBean;
import com.velritia.rrdcommon.business.discover.model.DiscoverBiz;
import com.velritia.rrdcommon.business.discover.view.activity.CreateMaterialActivity;
import com.velritia.rrdcommon.business.discover.view.activity.DiscoverShareActivity;
import com.velritia.rrdcommon.business.discover.view.iview.IDiscoverView;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcommon.widget.uk.co.senab.photoview.activity.PicViewerActivity;

import java.util.ArrayList;
import java.util.List;

public class DiscoverPresenter extends BasePresenter<IDiscoverView> {
    /**
     * Every list request asks for 10 rows.
     */
    private static int LIMIT = 10;
    /**
     * Counts the rows received since the last refresh, and load-more starts from it. For example,
     * a refresh returning 10 rows sets it to 10, and a load-more returning 4 raises it to 14. A
     * later refresh that returns rows resets it to 0 before adding its own count.
     */
    private int offset = 0;
    private String keyword;
    /**
     * Compared against the DiscoverBiz mode constants both for the request and in onActionClick.
     */
    public int type; // 区分 发现页 * 我的发布 * 我的收藏 * 搜索结果

    private DiscoverBiz discoverBiz = new DiscoverBiz();

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 获取发现列表或搜索列表
     *
     * @param isRefresh 是否从头刷新
     */
    public void getDiscoverList(final boolean isRefresh) {
        // A refresh asks from 0, but offset restarts only when the refresh's answer replaces the
        // rows shown or its failure empties them, so after a refused refresh load-more goes on
        // after the rows still shown.
        discoverBiz.getDiscoverList(type, keyword, String.valueOf(LIMIT), String.valueOf(isRefresh ? 0 : offset), new Callback() {
            // The HUD appears only for a search refresh; other loads rely on the view's own
            // indicators.
            @Override
            public void onStart() {
                if (getView() == null)
                    return;

                // 仅搜索模式刷新时显示ProgressHUD
                if (isRefresh && type == DiscoverBiz.DISCOVER_MODE_SEARCH)
                    getView().getProgressHUD().showLoadingProgressHUD();
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (getView() == null)
                    return;

                // errcode is read as a string and only "0" goes on. Any other code ends without a
                // view update apart from onStop, so the rows and offset stay as they were.
                String errCode = response.getString("errcode");
                if ("0".equals(errCode)) {
                    // This object holds its own "data" field, which carries the row array.
                    JSONObject jsonObject = response.getJSONObject("data");
                    handleData(isRefresh, jsonObject);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() == null)
                    return;

                // The client's error code goes straight to the view.
                showErr(isRefresh, errCode);
            }

            @Override
            public void onStop() {
                if (getView() == null)
                    return;

                // onRefreshFinish fires only after a refresh. The HUD is dismissed after every
                // request, even when it was never shown.
                if (isRefresh)
                    getView().onRefreshFinish();
                getView().getProgressHUD().dismiss();
            }
        });
    }

    private void handleData(boolean isRefresh, JSONObject responseObj) {
        if (responseObj == null) {
            // A missing or empty page goes through showErr, so loading more past the end ends
            // the loading footer.
            showErr(isRefresh, 100002);
            return;
        }

        // The rows are read as a raw string and parsed with fastjson into DiscoverBean. An empty
        // string and an empty array both report CODE_EMPTY.
        String data = responseObj.getString("data");
        if (StringUtil.isEmpty(data)) {
            showErr(isRefresh, ErrorHintView.CODE_EMPTY);
        } else {
            List<DiscoverBean> list = JSON.parseArray(data, DiscoverBean.class);
            if (list == null || list.isEmpty()) {
                showErr(isRefresh, ErrorHintView.CODE_EMPTY);
            } else {
                if (isRefresh)
                    offset = 0;
                // Here the offset moves past the rows just added. For example, 0 plus a 10-row
                // refresh gives 10.
                offset += list.size();
                // The error hint is hidden before the rows are handed over. onGetList receives
                // isRefresh so the view can either replace or append.
                getView().getErrorHintView().hiddenErrorHintView();
                getView().onGetList(isRefresh, list);
            }
        }
    }

    /**
     * On load-more the view keeps what it already shows and only ends the loading footer. A failed
     * refresh empties the view, so the next page starts at 0.
     */
    private void showErr(boolean isRefresh, int errCode) {
        if (isRefresh)
            offset = 0;
        getView().onReqFail(isRefresh, errCode);
    }

    public void collectMaterial(String id) {
        discoverBiz.collectMaterial(id, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null)
                    getView().getProgressHUD().showLoadingProgressHUD();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // A non-zero errcode shows the server's errmsg. The list is reloaded from the
                // start either way.
                if ("0".equals(response.getString("errcode")))
                    BaseToast.showShort("收藏成功");
                else
                    BaseToast.showShort(response.getString("errmsg"));

                getDiscoverList(true);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A transport failure only toasts, with no reload.
                BaseToast.showShort(errMsg);
            }

            @Override
            public void onStop() {
                if (getView() != null)
                    getView().getProgressHUD().dismiss();
            }
        });
    }

    /**
     * The download count is sent and its result is ignored in every callback.
     */
    public void countDownload(String id) {
        discoverBiz.countDownload(id, new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject response) {

            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }

            @Override
            public void onStop() {

            }
        });
    }

    /**
     * 删除素材
     *
     * @param id 素材ID
     */
    public void deleteMaterial(String id) {
        discoverBiz.deleteMaterial(id, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null)
                    getView().getProgressHUD().showLoadingProgressHUD();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The list is reloaded after any answer, success or not, so the deleted row
                // disappears only if the server removed it.
                if ("0".equals(response.getString("errcode")))
                    BaseToast.showShort("已删除素材");
                else
                    BaseToast.showShort(response.getString("errmsg"));

                getDiscoverList(true);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                BaseToast.showShort(errMsg);
            }

            @Override
            public void onStop() {
                if (getView() != null)
                    getView().getProgressHUD().dismiss();
            }
        });
    }

    /**
     * Unlike CommonSharePresenter.countShare, this one posts no event on success.
     */
    public void countShare(String id) {
        discoverBiz.countShare(id, new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject response) {

            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }

            @Override
            public void onStop() {

            }
        });
    }

    /**
     * 操作按钮点击事件
     *
     * @param mode       列表模式
     * @param actionType 左边按钮：0 右边按钮:1
     * @param bean       素材
     */
    public void onActionClick(int mode, int actionType, final DiscoverBean bean) {
        // Only modes 1, 2 and 3 are handled, so buttons in search mode (4) do nothing here.
        if (mode == DiscoverBiz.DISCOVER_MODE_DISCOVER) { // 发现
            if (actionType == 0) { // 收藏
                // When is_favorite is "1" the left button uncollects. Any other value, null
                // included, collects.
                if ("1".equals(bean.getIs_favorite()))
                    cancelCollect(bean.getId());
                else
                    collectMaterial(bean.getId());
            } else { // 分享
                countShare(bean.getId());
                toShareMaterial(bean);
            }
        } else if (mode == DiscoverBiz.DISCOVER_MODE_PUBLISH) { // 我的发布
            if (actionType == 0) {
                // Status "40" shares, and "10" or "20" shows the in-review dialog. Any other
                // status opens CreateMaterialActivity with the bean passed as "editBean".
                if ("40".equals(bean.getStatus())) { // 出去分享
                    countShare(bean.getId());
                    toShareMaterial(bean);
                } else if ("10".equals(bean.getStatus()) || "20".equals(bean.getStatus())) // 审核中
                    displayEditDialog();
                else { // 编辑
                    Intent it = new Intent(getActivity(), CreateMaterialActivity.class);
                    it.putExtra("editBean", bean);
                    getActivity().startActivity(it);
                }
            } else { // 删除
                // Deletion happens only after the user confirms in the dialog.
                displayDeleteDialog(bean.getId());
            }
        } else if (mode == DiscoverBiz.DISCOVER_MODE_COLLECTION) { // 我的收藏
            if (actionType == 0) { // 分享
                countShare(bean.getId());
                toShareMaterial(bean);
            } else { // 取消收藏
                cancelCollect(bean.getId());
            }
        }
    }

    /**
     * 取消收藏
     *
     * @param id 素材ID
     */
    private void cancelCollect(String id) {
        discoverBiz.cancelCollect(id, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null)
                    getView().getProgressHUD().showLoadingProgressHUD();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Unlike collect and delete, this returns early when the view is gone, which skips
                // both the toast and the reload.
                if (getView() == null)
                    return;

                if ("0".equals(response.getString("errcode")))
                    BaseToast.showShort("已取消收藏");
                else
                    BaseToast.showShort(response.getString("errmsg"));

                getDiscoverList(true);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                BaseToast.showShort(errMsg);
            }

            @Override
            public void onStop() {
                if (getView() != null)
                    getView().getProgressHUD().dismiss();
            }
        });
    }

    /**
     * 删除确认弹窗
     */
    private void displayDeleteDialog(final String id) {
        // Only the supplied listener deletes, and it dismisses the dialog before starting the
        // request.
        new CommonDialogsInBase().displayTwoBtnDialog(getActivity(), "提示", "取消", "确定",
                "是否删除该素材", null, new OnBtnClickL() {
                    @Override
                    public void onBtnClick(DialogInterface dialog) {
                        dialog.dismiss();
                        deleteMaterial(id);
                    }
                });
    }

    /**
     * 审核中无法编辑的提示弹窗
     */
    private void displayEditDialog() {
        new CommonDialogsInBase().displayMsgWithOneBtnDialog(getActivity(), "提示",
                "素材正在审核中,无法进行编辑", null, null);
    }

    /**
     * The ShareBean takes its title from goods_info when present, and its image from the first
     * discover image as resolved by parseImageUrl. Description and discover_url are copied as they
     * are, and hasQrCode is set to false.
     */
    private void toShareMaterial(DiscoverBean bean) {
        Intent it = new Intent(getActivity(), DiscoverShareActivity.class);
        DiscoverBean.GoodsInfoBean goodsBean = bean.getGoods_info();
        ArrayList<DiscoverBean.DiscoverImgBean> imgList = bean.getDiscover_img();

        ShareBean shareBean = new ShareBean();
        shareBean.setId(bean.getId());
        if (goodsBean != null) {
            shareBean.setTitle(goodsBean.getTitle());
        }
        if (imgList != null && !imgList.isEmpty()) {
            shareBean.setImg(BaseURLConstant.parseImageUrl(imgList.get(0).getImg()));
        }
        shareBean.setDescription(bean.getDescription());
        shareBean.setUrl(bean.getDiscover_url());

        it.putExtra("hasQrCode", false);
        it.putExtra("share_info", shareBean);
        getActivity().startActivity(it);
    }

    /**
     * Each image path is resolved with parseImageUrl into an array, and the viewer opens at the
     * given position, which is passed on without a range check.
     */
    public void toPreviewImage(int position, List<DiscoverBean.DiscoverImgBean> imgList) {
        if (imgList == null || imgList.isEmpty())
            return;

        String[] pictures = new String[imgList.size()];
        for (int index = 0; index < imgList.size(); index++)
            pictures[index] = BaseURLConstant.parseImageUrl(imgList.get(index).getImg());

        Intent it = new Intent(getActivity(), PicViewerActivity.class);
        it.putExtra("IMAGE_ARRAY", pictures);
        it.putExtra("POSITION", position);
        getActivity().startActivity(it);
    }
}
