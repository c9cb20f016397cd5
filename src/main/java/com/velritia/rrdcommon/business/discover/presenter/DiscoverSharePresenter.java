/*
 * Builds the share sheet entries for a material and acts on the tapped one. setShareBean must run
 * before any click; otherwise onActionClick only shows a toast. The QR entry opens
 * ShareTuwenActivity with the bean's id. Every other entry key is handed to ShareSDK as a platform
 * name, and the bean is sent as a web page with its title, description, image and link. Errors and
 * cancels show a toast, while a completed share shows nothing.
 */
package com.velritia.rrdcommon.business.discover.presenter;

import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.model.ShareBean;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.discover.model.ShareItem;
import com.velritia.rrdcommon.business.discover.view.activity.ShareTuwenActivity;
import com.velritia.rrdcommon.business.discover.view.iview.IShareView;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.widget.BaseToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Share sheet of a material or its goods: shares the ShareBean as a web page to WeChat, or opens
 * the goods QR code of the material.
 */
public class DiscoverSharePresenter extends BasePresenter<IShareView> {
    /**
     * This is not a ShareSDK platform name, so onActionClick tests for it before calling
     * ShareSDK.getPlatform.
     */
    private static final String KEY_QRCODE = "share_item_qrcode";

    private ShareBean shareBean;

    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    /**
     * 微信好友、朋友圈，hasQrCode 时加上商品二维码
     */
    public List<ShareItem> getShareItems(boolean hasQrCode) {
        // Returns two items, or three with the QR code. The first two keys are the WeChat platform
        // names, and onActionClick passes them straight to ShareSDK.
        List<ShareItem> items = new ArrayList<>();
        items.add(new ShareItem(Wechat.NAME, R.mipmap.ic_share_wechat, "微信好友"));
        items.add(new ShareItem(WechatMoments.NAME, R.mipmap.ic_share_circle, "朋友圈"));
        if (hasQrCode) {
            items.add(new ShareItem(KEY_QRCODE, R.mipmap.ic_share_savepic, "商品二维码"));
        }
        return items;
    }

    public void onActionClick(ShareItem item) {
        if (shareBean == null) {
            BaseToast.showShort("分享数据没有准备好.");
            return;
        }
        if (KEY_QRCODE.equals(item.getKey())) {
            Intent intent = new Intent(getActivity(), ShareTuwenActivity.class);
            intent.putExtra("id", shareBean.getId());
            // The type "goods" makes ShareTuwenActivity request a QR code; only the type "guider"
            // asks it for a poster.
            intent.putExtra("type", "goods");
            getActivity().startActivity(intent);
            return;
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareBean.getTitle());
        sp.setText(shareBean.getDescription());
        sp.setImageUrl(BaseURLConstant.parseImageUrl(shareBean.getImg()));
        sp.setUrl(shareBean.getUrl());

        // The item key is the ShareSDK platform name.
        Platform plat = ShareSDK.getPlatform(item.getKey());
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
        plat.share(sp);
    }
}
