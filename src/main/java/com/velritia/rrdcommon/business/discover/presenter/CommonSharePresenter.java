/*
 * Runs the share screen. It supplies the fixed list of share targets, sends images to a ShareSDK
 * platform, reports share counts, and fetches either a material QR code or a goods poster whose
 * URL goes to the IShareViewTuwen view. Network work goes through DiscoverBiz and BaseGoodsBiz,
 * whose callbacks show a loading HUD on start, hide it on stop, and check that the view is still
 * attached before using it. Both fetch paths end in the same two helpers: success hands the image
 * URL to the view, while failure shows the message and closes the host with a fade, but only when
 * the host is a ShareTuwenActivity.
 */
package com.velritia.rrdcommon.business.discover.presenter;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.discover.model.DiscoverBiz;
import com.velritia.rrdcommon.business.discover.model.TuwenShareItem;
import com.velritia.rrdcommon.business.discover.view.activity.ShareTuwenActivity;
import com.velritia.rrdcommon.business.discover.view.iview.IShareViewTuwen;
import com.velritia.rrdcommon.business.goods.model.BaseGoodsBiz;
import com.velritia.rrdcommon.event.RefreshShareEvent;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonSharePresenter extends BasePresenter<IShareViewTuwen> {

    /**
     * Each presenter owns its own biz instances and uses them for every request it makes.
     */
    DiscoverBiz discoverBiz = new DiscoverBiz();
    BaseGoodsBiz goodsBiz = new BaseGoodsBiz();

    /**
     * Returns a new list on each call, in the order save, WeChat friend, Moments. The string keys
     * let the view tell the entries apart.
     */
    public List<TuwenShareItem> getShareItems() {
        List<TuwenShareItem> items = new ArrayList<>();
        items.add(new TuwenShareItem("share_item_save", R.mipmap.ic_share_savepic, "保存图片"));
        items.add(new TuwenShareItem("share_item_wechat", R.mipmap.ic_share_wechat, "微信好友"));
        items.add(new TuwenShareItem("share_item_circle", R.mipmap.ic_share_circle, "朋友圈"));
        return items;
    }

    /**
     * 分享图片到指定平台
     *
     * @param picUrl   图片地址
     * @param platform Wechat.NAME
     */
    public void shareImage(String picUrl, String platform) {
        // An empty URL stops here with a toast, before any ShareSDK call is made.
        if (StringUtil.isEmpty(picUrl)) {
            BaseToast.showShort("分享数据没有准备好.");
            return;
        }

        // Sets the Wechat platform's dev info on every call, whatever platform is passed, and does
        // so before the platform is fetched. This variant passes the value as the string "false".
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("BypassApproval", "false"); // true=不审核 false=审核
        ShareSDK.setPlatformDevInfo(Wechat.NAME, map);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageUrl(picUrl);

        // The platform name picks the target, for example Wechat.NAME. The listener toasts on
        // error and on cancel, and stays silent on success.
        Platform plat = ShareSDK.getPlatform(platform);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                BaseToast.showShort("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                BaseToast.showShort("分享取消");
            }

        });

        // 执行图片分享
        plat.share(sp);
    }

    /**
     * Multi-image variant with the same empty check. It passes BypassApproval as a boolean, and
     * its listener ignores all three outcomes, so the user sees nothing after sharing.
     */
    public void shareImage(String[] imgArray, String platform) {
        if (imgArray == null || imgArray.length < 1) {
            BaseToast.showShort("分享数据没有准备好.");
            return;
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("BypassApproval", true); // true=不审核 false=审核
        ShareSDK.setPlatformDevInfo(Wechat.NAME, map);
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageArray(imgArray);

        Platform plat = ShareSDK.getPlatform(platform);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // 执行多图分享
        plat.share(sp);
    }

    /**
     * On success, posts a RefreshShareEvent carrying this id so subscribers can update. Failures
     * are ignored.
     */
    public void countShare(String id) {
        discoverBiz.countShare(id, new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                EventBus.getDefault().post(new RefreshShareEvent(id));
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
     * 分享模块二维码
     *
     * @param id   二维码ID
     * @param type 二维码类型
     */
    public void getShareQrCode(final String id, final String type) {
        // DiscoverBiz returns early, without invoking this callback, when id or type is empty, so
        // no HUD shows and the view is never told.
        discoverBiz.getShareQrCode(id, type, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null)
                    getView().getProgressHUD().showLoadingProgressHUD();
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (getView() == null)
                    return;

                // Only errcode 0 reaches the view. The address is the imgUrl prefix joined
                // directly to url; for example, "p/" and "q.png" give "p/q.png". Any other errcode
                // leaves the view unchanged, and onStop still dismisses the HUD.
                if (response.getIntValue("errcode") == 0) {
                    JSONObject data = response.getJSONObject("data");
                    String imgUrl = data.getString("imgUrl")
                            + data.getString("url");

                    onGetQrCodeSuccess(imgUrl, type);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A transport failure goes through onGetQrCodeEnd, which acts only when the host
                // is ShareTuwenActivity.
                onGetQrCodeEnd(errMsg);
            }

            @Override
            public void onStop() {
                if (getView() != null)
                    getView().getProgressHUD().dismiss();
            }
        });
    }

    /**
     * 获取商品分享图
     *
     * @param goodsId   商品ID
     * @param uniqueArr 海报参数
     */
    public void getGoodsSharePoster(String goodsId, String uniqueArr) {
        goodsBiz.getGoodsSharePoster(goodsId, uniqueArr, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null)
                    getView().getProgressHUD().showLoadingProgressHUD();
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (getView() == null)
                    return;

                if (response.getIntValue("errcode") == 0) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        // Takes the first entry of guider_poster_list. A missing data object, an
                        // empty array or an entry that is not an object throws here, and the
                        // exception message is routed to onGetQrCodeEnd.
                        JSONObject picInfo = (JSONObject) data.getJSONArray("guider_poster_list").get(0);

                        // A poster has no QR type, so an empty string is passed.
                        onGetQrCodeSuccess(picInfo.getString("poster_url"), "");
                    } catch (Exception e) {
                        onGetQrCodeEnd(e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                onGetQrCodeEnd(errMsg);
            }

            @Override
            public void onStop() {
                if (getView() != null)
                    getView().getProgressHUD().hide();
            }
        });
    }

    /**
     * Both callers return early when the view is detached, so getView() is non-null here.
     * shareType is not forwarded.
     */
    private void onGetQrCodeSuccess(String qrcode, String shareType) {
        getView().onGetQrCodeSuccess(qrcode);
    }

    private void onGetQrCodeEnd(String errMsg) {
        // Outside ShareTuwenActivity, or with no view attached, the error is dropped without a
        // toast. The fade animation is applied right after finish() so the close uses it.
        if (getView() != null && getActivity() instanceof ShareTuwenActivity) {
            BaseToast.showLong(errMsg);
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }
    }
}
