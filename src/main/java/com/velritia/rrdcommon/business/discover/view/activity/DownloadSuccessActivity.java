/*
 * Shows a download result over a translucent, transparent-status-bar screen that cannot be swiped
 * back. Two boolean intent extras, goodsQrEmpty and articleQrEmpty, each swap the matching tip's
 * leading icon for a failure icon. Absent extras default to false, which leaves the tip untouched.
 * Tapping the open image launches an external app by package name. Tapping the close image or the
 * background finishes the screen with no exit animation.
 */
package com.velritia.rrdcommon.business.discover.view.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.swipelayout.Utils;

public class DownloadSuccessActivity extends BaseActivity {
    @BindView(R2.id.view_bg)
    View viewBg;
    @BindView(R2.id.img_open_wechat)
    ImageView imgOpen;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    @BindView(R2.id.tv_goods_qr_tip)
    TextView tvGoodsQrTip;
    @BindView(R2.id.tv_article_qr_tip)
    TextView tvArticleQrTip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_success;
    }

    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);
        // Checked separately from the article flag, so each tip, one of them, or neither may be
        // marked as failed.
        if (getIntent() != null && getIntent().getBooleanExtra("goodsQrEmpty", false)) {
            setDownloadFail(tvGoodsQrTip);
        }
        if (getIntent() != null && getIntent().getBooleanExtra("articleQrEmpty", false)) {
            setDownloadFail(tvArticleQrTip);
        }
        Utils.convertActivityToTranslucent(this);
    }

    // 二维码下载失败
    private void setDownloadFail(TextView tvQrTip) {
        Drawable failIcon = getResources().getDrawable(R.mipmap.ic_check_fail);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // here to the icon's own minimum size.
        failIcon.setBounds(0, 0, failIcon.getMinimumWidth(), failIcon.getMinimumHeight());
        tvQrTip.setCompoundDrawables(failIcon, null, null, null);
    }

    @OnClick(R2.id.img_open_wechat)
    void openWeXin() {
        // The package name is passed straight to AppTools.startApp with a null third argument.
        AppTools.startApp(this, "com.tencent.mm", null);
    }

    @OnClick({R2.id.img_close, R2.id.view_bg})
    void close() {
        finish();
    }

    @Override
    protected void setStatusBar() {  //  透明状态栏
        CommonStatusBar.setStatusBarByTransparent(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so that it overrides the exit transition and the screen
        // disappears with no animation.
        overridePendingTransition(0, 0);//界面退出无动画

    }
}
