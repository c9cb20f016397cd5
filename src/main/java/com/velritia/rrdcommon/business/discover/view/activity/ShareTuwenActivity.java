/*
 * Shows one share image over a translucent screen and lets the user send it to WeChat or save it.
 * initView fills the three-column action grid from the presenter, then requests the image: a
 * poster for type "guider", otherwise the QR code of the given type. The url delivered to
 * onGetQrCodeSuccess is kept in imgUrl and shown in imgPoster, and every later action uses it.
 * Tapping the background or cancel closes the screen.
 */
package com.velritia.rrdcommon.business.discover.view.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.discover.model.TuwenShareItem;
import com.velritia.rrdcommon.business.discover.presenter.CommonSharePresenter;
import com.velritia.rrdcommon.business.discover.view.adapter.TuwenShareAdapter;
import com.velritia.rrdcommon.business.discover.view.iview.IShareViewTuwen;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.GlideUtil;
import com.velritia.rrdcommon.utils.ImageListener;
import com.velritia.rrdcommon.utils.ImageUtil;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.swipelayout.Utils;

/**
 * 图文分享: shows a goods poster (type "guider") or a QR code of the given type, which the user
 * saves to the gallery or shares to WeChat.
 */
public class ShareTuwenActivity extends BaseActivity<IShareViewTuwen, CommonSharePresenter>
        implements IShareViewTuwen, TuwenShareAdapter.OnItemClickListener {

    private ImageView imgPoster;
    /**
     * Null until onGetQrCodeSuccess runs. The save action checks for that, while the share actions
     * pass the value as it is.
     */
    private String imgUrl;

    @Override
    protected CommonSharePresenter createPresenter() {
        return new CommonSharePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_tuwen;
    }

    @Override
    protected void initView() {
        super.initView();
        // Swipe-back is disabled; this screen is closed by tapping the background or cancel.
        setSwipeBackEnable(false);
        imgPoster = findViewById(R.id.img_poster);
        findViewById(R.id.view_bg).setOnClickListener(v -> finish());
        findViewById(R.id.btn_cancel).setOnClickListener(v -> finish());

        TuwenShareAdapter adapter = new TuwenShareAdapter();
        RecyclerView listShare = findViewById(R.id.list_share);
        listShare.setLayoutManager(new GridLayoutManager(this, 3));
        listShare.setAdapter(adapter);
        adapter.refreshData(mPresenter.getShareItems());
        adapter.setOnItemClickListener(this);

        String id = getIntent().getStringExtra("id");
        String type = getIntent().getStringExtra("type");
        if ("guider".equals(type)) {
            mPresenter.getGoodsSharePoster(id, null);
        } else {
            mPresenter.getShareQrCode(id, type);
        }
        Utils.convertActivityToTranslucent(this);
    }

    @Override
    protected void setStatusBar() {
        // A transparent status bar matches the translucent window set up in initView.
        CommonStatusBar.setStatusBarByTransparent(this);
    }

    @Override
    public void onGetQrCodeSuccess(String imgUrl) {
        this.imgUrl = imgUrl;
        GlideUtil.loadImage(this, imgUrl, imgPoster);
    }

    @Override
    public void onItemClick(TuwenShareItem item) {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        // Keys are compared as plain strings and must match the keys the presenter's getShareItems
        // builds; any other key is treated as the save action.
        if ("share_item_wechat".equals(item.getKey())) {
            mPresenter.shareImage(imgUrl, Wechat.NAME);
        } else if ("share_item_circle".equals(item.getKey())) {
            mPresenter.shareImage(imgUrl, WechatMoments.NAME);
        } else if (StringUtil.isNotEmpty(imgUrl)) {
            // The bitmap is fetched again from imgUrl rather than taken from imgPoster. An empty
            // path from saveImageToGallery counts as a failed save.
            ImageUtil.getBitmap(this, imgUrl, new ImageListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    boolean saved = StringUtil.isNotEmpty(AppTools.saveImageToGallery(ShareTuwenActivity.this, bitmap));
                    BaseToast.showShort(saved ? "成功保存到相册" : "保存失败");
                }

                @Override
                public void onFail(Throwable throwable) {
                    BaseToast.showShort("保存失败");
                }
            });
        }
    }
}
