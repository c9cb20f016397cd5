/*
 * Translucent share sheet that lists share targets in a three-column grid. initView gives the
 * "share_info" ShareBean extra to the presenter and asks it for the items, passing the "hasQrCode"
 * flag. Tapping an item lets the presenter act on it and then closes the sheet. The empty area and
 * the cancel text also close it, and every close runs the fade animation set in finish.
 */
package com.velritia.rrdcommon.business.discover.view.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.model.ShareBean;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.discover.model.ShareItem;
import com.velritia.rrdcommon.business.discover.presenter.DiscoverSharePresenter;
import com.velritia.rrdcommon.business.discover.view.adapter.DiscoverShareAdapter;
import com.velritia.rrdcommon.business.discover.view.iview.IShareView;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.swipelayout.Utils;

import java.util.List;

public class DiscoverShareActivity extends BaseActivity<IShareView, DiscoverSharePresenter>
        implements IShareView, DiscoverShareAdapter.OnItemClickListener {

    @BindView(R2.id.list_share)
    RecyclerView listShare;

    @Override
    protected DiscoverSharePresenter createPresenter() {
        return new DiscoverSharePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discover_share;
    }

    @Override
    protected void initView() {
        super.initView();
        // Without extras no share bean reaches the presenter, but the item list is still built.
        if (getIntent().getExtras() != null) {
            ShareBean shareBean =
                    (ShareBean) getIntent().getExtras().getSerializable("share_info");
            mPresenter.setShareBean(shareBean);
        }

        // A missing flag defaults to false when the presenter builds the items.
        boolean hasQrCode = getIntent().getBooleanExtra("hasQrCode", false);

        setSwipeBackEnable(false);

        DiscoverShareAdapter discoverShareAdapter = new DiscoverShareAdapter();
        listShare.setLayoutManager(new GridLayoutManager(this, 3));
        listShare.setAdapter(discoverShareAdapter);

        List<ShareItem> shareItems = mPresenter.getShareItems(hasQrCode);

        discoverShareAdapter.refreshData(shareItems);
        discoverShareAdapter.setOnItemClickListener(this);

        Utils.convertActivityToTranslucent(this);
    }

    /**
     * Both the empty area around the sheet and the cancel text only close it.
     */
    @OnClick({R2.id.v_empty, R2.id.tv_cancel})
    void cancel() {
        finish();
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this);
    }

    @Override
    public void onItemClick(ShareItem item) {
        // The presenter handles the chosen item before the sheet closes.
        mPresenter.onActionClick(item);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set after super.finish, so both cancel and item clicks close with the
        // fade.
        overridePendingTransition(R.anim.fade_in_alpha, R.anim.fade_out_alpha);
    }
}
