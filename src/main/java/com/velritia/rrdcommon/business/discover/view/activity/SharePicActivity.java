/*
 * Shows a material's pictures in a three-column grid and shares the selected ones through
 * CommonSharePresenter. The DiscoverBean from the intent supplies the pictures as well as the id
 * used for the QR request and for countShare, so the intent must carry it. share sends the
 * selected urls to WeChat Moments and counts the share only when at least one picture was
 * selected.
 */
package com.velritia.rrdcommon.business.discover.view.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.wechat.moments.WechatMoments;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.discover.model.DiscoverBean;
import com.velritia.rrdcommon.business.discover.presenter.CommonSharePresenter;
import com.velritia.rrdcommon.business.discover.view.adapter.SharePicAdapter;
import com.velritia.rrdcommon.business.discover.view.iview.IShareViewTuwen;
import com.velritia.rrdcommon.utils.AppTools;

import java.util.List;

/**
 * 发圈: the user picks pictures of a material, and its goods QR code, and shares them to WeChat
 * Moments.
 */
public class SharePicActivity extends BaseActivity<IShareViewTuwen, CommonSharePresenter>
        implements IShareViewTuwen {

    private SharePicAdapter sharePicAdapter;
    private DiscoverBean discoverBean;

    @Override
    protected CommonSharePresenter createPresenter() {
        return new CommonSharePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_pic;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("发圈");
        // Read once here and kept for share(), which needs its id.
        discoverBean = (DiscoverBean) getIntent().getSerializableExtra("discoverBean");

        RecyclerView listPic = findViewById(R.id.list_pic);
        listPic.setLayoutManager(new GridLayoutManager(this, 3));
        sharePicAdapter = new SharePicAdapter();
        listPic.setAdapter(sharePicAdapter);
        // A material without pictures leaves the grid empty until the QR code arrives.
        if (discoverBean.getDiscover_img() != null) {
            sharePicAdapter.refreshData(discoverBean.getDiscover_img());
        }
        findViewById(R.id.btn_share).setOnClickListener(v -> share());

        // The goods QR code joins the pictures once it is loaded.
        mPresenter.getShareQrCode(discoverBean.getId(), "goods");
    }

    @Override
    public void onGetQrCodeSuccess(String imgUrl) {
        // The QR code url goes to the adapter only when it has loaded, after the pictures set in
        // initView.
        sharePicAdapter.addPic(imgUrl);
    }

    private void share() {
        // Ignores rapid repeat taps so one share is not sent twice.
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        List<String> urls = sharePicAdapter.getSelectedImageUrls();
        // shareImage always gets an array, possibly an empty one; only a non-empty selection is
        // counted.
        mPresenter.shareImage(urls.toArray(new String[0]), WechatMoments.NAME);
        if (!urls.isEmpty()) {
            mPresenter.countShare(discoverBean.getId());
        }
    }
}
