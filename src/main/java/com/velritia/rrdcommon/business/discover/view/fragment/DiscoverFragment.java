/*
 * Shows discover posts in a pull-to-refresh list, in one of several modes passed through
 * newInstance arguments. initView reads the mode, sets up the action bar and controls for it, and
 * asks DiscoverPresenter for the first page unless in search mode. Page results come back through
 * the IDiscoverView callbacks, which fill DiscoverListAdapter and move the refresh layout between
 * loading, finished and no-more-data states. Taps on list items arrive through OnActionListener
 * and become activity starts, dialogs, event posts or presenter calls. Events passed to onEvent
 * update share counts or replace an edited item.
 */
package com.velritia.rrdcommon.business.discover.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.model.ShareBean;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.discover.model.DiscoverBean;
import com.velritia.rrdcommon.business.discover.model.DiscoverBiz;
import com.velritia.rrdcommon.business.discover.presenter.DiscoverPresenter;
import com.velritia.rrdcommon.business.discover.view.activity.CreateMaterialActivity;
import com.velritia.rrdcommon.business.discover.view.activity.DiscoverShareActivity;
import com.velritia.rrdcommon.business.discover.view.activity.MyMaterialActivity;
import com.velritia.rrdcommon.business.discover.view.activity.SearchDiscoverActivity;
import com.velritia.rrdcommon.business.discover.view.activity.SharePicActivity;
import com.velritia.rrdcommon.business.discover.view.adapter.DiscoverListAdapter;
import com.velritia.rrdcommon.business.discover.view.adapter.OnActionListener;
import com.velritia.rrdcommon.business.discover.view.iview.IDiscoverView;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.DiscoverRefreshEvent;
import com.velritia.rrdcommon.event.RefreshShareEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.DialogUtil;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发现界面
 */
public class DiscoverFragment extends BaseFragment<IDiscoverView, DiscoverPresenter>
        implements IDiscoverView, OnActionListener {

    /**
     * The view fields below are set by DiscoverFragment_ViewBinding when the layout is bound, and
     * that binding sets them to null again on unbind.
     */
    @BindView(R2.id.list_recycler)
    RecyclerView listRecycler;

    @BindView(R2.id.img_create)
    ImageView imgCreate;

    @BindView(R2.id.actionbar)
    View actionBar;

    @BindView(R2.id.status_bar)
    View statusBar;

    @BindView(R2.id.discover_rl)
    RelativeLayout searchLayout;

    @BindView(R2.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;

    /**
     * Decides the action bar layout, which controls show, the adapter's mode, whether a first load
     * runs and which action menu opens.
     */
    private int currentMode = DiscoverBiz.DISCOVER_MODE_DISCOVER;

    private DiscoverListAdapter discoverListAdapter;
    /**
     * Read only in discover mode, where it picks between two action bar layouts; it stays true
     * when the arguments lack "has_back".
     */
    private boolean hasBack = true;

    /**
     * The "mode" and "has_back" keys written here are read back in initView, so the fragment
     * should be created through this method.
     */
    public static DiscoverFragment newInstance(int type, boolean hasBack) {
        DiscoverFragment fragment = new DiscoverFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mode", type);
        bundle.putBoolean("has_back", hasBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dicover;

    }

    @Override
    protected DiscoverPresenter createPresenter() {
        return new DiscoverPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            // If arguments exist but hold no "mode", getInt returns 0, and that replaces the
            // default mode.
            currentMode = getArguments().getInt("mode");
            hasBack = getArguments().getBoolean("has_back", true);
            // The mode is copied to the presenter so that its list requests match the mode this
            // fragment shows.
            mPresenter.type = currentMode;
        }
        initActionBar();
        if (currentMode == DiscoverBiz.DISCOVER_MODE_DISCOVER) {
            // In discover mode the create button shows only when AccountManager reports isTuike;
            // the search bar always shows in this mode.
            if (AccountManager.getInstance().isTuike()) {
                imgCreate.setVisibility(View.VISIBLE);
            } else {
                imgCreate.setVisibility(View.GONE);
            }
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            imgCreate.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
        }
        // A refresh requests the first page (true) and a load-more requests the next page (false);
        // the results come back through onGetList or onReqFail.
        refreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getDiscoverList(true));
        refreshLayout.setOnLoadmoreListener(refreshlayout -> mPresenter.getDiscoverList(false));
        discoverListAdapter = new DiscoverListAdapter(currentMode);
        listRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        listRecycler.setAdapter(discoverListAdapter);
        // Search mode starts empty and waits for searchByKeyword to load the first page.
        if (currentMode != DiscoverBiz.DISCOVER_MODE_SEARCH) {
            mPresenter.getDiscoverList(true);
        }
        discoverListAdapter.setOnActionListener(this);

    }

    /**
     * Discover mode customises the shared action bar; every other mode hides both the action bar
     * and the status bar.
     */
    private void initActionBar() {
        if (currentMode == DiscoverBiz.DISCOVER_MODE_DISCOVER) {
            // With a back button the right image-button layout is used and the status bar is
            // hidden; without it a title layout is used, its right icon is made visible and the
            // status bar is left as it is.
            if (hasBack) {
                getBaseActionBar()
                        .customNavigationBarWithRightImgBtn("",
                                getResources().getDrawable(R.mipmap.ic_discover_right));
                getBaseActionBar()
                        .getMiddleImg()
                        .setImageDrawable(getResources().getDrawable(R.mipmap.ic_discover_action_bar));
                statusBar.setVisibility(View.GONE);
            } else {
                getBaseActionBar().customNavigationBarWithTitle("");
                getBaseActionBar().getIvRightIcon().setVisibility(View.VISIBLE);
                getBaseActionBar().getIvRightIcon()
                        .setImageDrawable(getResources().getDrawable(R.mipmap.ic_discover_right));
                getBaseActionBar().getMiddleImg()
                        .setImageDrawable(getResources().getDrawable(R.mipmap.ic_discover_action_bar));
            }
            // In discover mode the right text view opens the user's own materials, and
            // isFastDoubleClick drops rapid repeated taps.
            getBaseActionBar().getTvRightText().setOnClickListener(v -> {
                if (AppTools.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(getActivity(), MyMaterialActivity.class));
            });
        } else {
            actionBar.setVisibility(View.GONE);
            statusBar.setVisibility(View.GONE);
        }
    }

    /**
     * A refresh replaces the list and clears any earlier no-more-data state, and a load-more
     * appends to it. A page with fewer than 10 items marks the end of the list. For example, a
     * refresh that returns 7 items stops load-more, a load-more that returns 10 items allows
     * another page, and a load-more that returns 3 items finishes with no more data.
     */
    @Override
    public void onGetList(boolean refresh, List<DiscoverBean> data) {
        if (refresh) {
            discoverListAdapter.refreshData(data);
            refreshLayout.resetNoMoreData();
        } else {
            discoverListAdapter.addData(data);
        }
        if (refresh) {
            refreshLayout.finishRefresh();
            // A null or short first page disables load-more at once, so the user cannot ask for a
            // second page.
            if (data == null || data.size() < 10) {
                refreshLayout.setLoadmoreFinished(true);
            }
        } else {
            if (data.size() < 10) {
                refreshLayout.finishLoadmoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadmore();
            }
        }
    }

    /**
     * Stops the refresh spinner without changing the list contents.
     */
    @Override
    public void onRefreshFinish() {
        refreshLayout.finishRefresh();
    }

    /**
     * A failed refresh empties the list, shows the error hint for errCode and resets no-more-data.
     * A failed load-more only ends the loading state and keeps the items already shown.
     */
    @Override
    public void onReqFail(boolean refresh, int errCode) {
        if (refresh) {
            discoverListAdapter.refreshData(null);
            showErrorHintView(errCode);
            refreshLayout.resetNoMoreData();
        } else {
            refreshLayout.finishLoadmore(true);
        }
    }

    /**
     * Bound by the view binding through a debouncing click listener.
     */
    @OnClick(R2.id.img_create)
    void createMaterial() {
        startActivity(new Intent(getContext(), CreateMaterialActivity.class));
    }

    /**
     * The search bar opens a separate search screen, and rapid repeated taps are ignored.
     */
    @OnClick(R2.id.discover_search)
    void toDiscoverSearch() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        startActivity(new Intent(getContext(), SearchDiscoverActivity.class));
    }

    @Override
    public void onEvent(BaseEvent event) {
        // Share-count updates apply in every mode and match the item by id.
        if (event instanceof RefreshShareEvent) {
            RefreshShareEvent refreshShareEvent = (RefreshShareEvent) event;
            discoverListAdapter.refreshShareCount(refreshShareEvent.getId());
        }
        // Replacing an edited item applies only in publish mode.
        if (event instanceof DiscoverRefreshEvent && currentMode == DiscoverBiz.DISCOVER_MODE_PUBLISH) {
            DiscoverRefreshEvent discoverRefreshEvent = (DiscoverRefreshEvent) event;
            // The payload carries its index in the "my publish" list, where it was edited, and
            // that index picks the item to replace in place without reloading the list.
            discoverListAdapter.updateItem(discoverRefreshEvent.getPayload()
                                                   .getIndex(), discoverRefreshEvent.getPayload());
        }
    }

    /**
     * Builds the goods detail URL by putting the current shop id in place of {shop_id} when the
     * template has that placeholder, then appending goodsId. For example, a template ending in
     * "{shop_id}/" with shop id 12 and goodsId 34 ends in "12/34". The page is opened by posting a
     * JumpEvent rather than by starting an activity here.
     */
    @Override
    public void onClickGoods(String goodsId) {
        Bundle bundle = new Bundle();
        String url;
        if (BaseURLConstant.GOODS_DETAILS_URL.contains("{shop_id}")) {
            url = BaseURLConstant.GOODS_DETAILS_URL.replace("{shop_id}", AccountManager
                    .getInstance().getShopId());
        } else {
            url = BaseURLConstant.GOODS_DETAILS_URL;
        }
        bundle.putString("param_url", url + goodsId);
        bundle.putString("goodsId", goodsId);
        bundle.putBoolean("param_support_share", true);
        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_goodsDetails, bundle));
    }

    /**
     * 点击下载
     */
    @Override
    public void onClickDownload(DiscoverBean bean) {

        // The download count is reported first, whether or not the post has text or images.
        mPresenter.countDownload(bean.getId());
        ArrayList<DiscoverBean.DiscoverImgBean> imgList = bean.getDiscover_img();
        String txt = bean.getDescription();//文字介绍
        // The description goes to the clipboard so the user can paste it along with the saved
        // images.
        if (StringUtil.isNotEmpty(txt)) {
            AppTools.copyToClipboard(getActivity(), txt);
        }
        // The progress dialog opens only when there are images; a post with text only is copied
        // and nothing more.
        if (imgList != null && !imgList.isEmpty()) {
            DownloadProgressDialog.newInstance(imgList, bean.getId())
                                  .show(getChildFragmentManager(), "");
        }

    }

    @Override
    public void onClickPublish(DiscoverBean bean) {
        // The whole bean is passed as the "discoverBean" extra for SharePicActivity.
        Intent intent = new Intent(getContext(), SharePicActivity.class);
        intent.putExtra("discoverBean", bean);
        startActivity(intent);
    }

    /**
     * 文案分享
     */
    @Override
    public void onClickShare(DiscoverBean bean) {
        DiscoverBean.GoodsInfoBean goodsInfo = bean.getGoods_info();
        // Posts without goods info cannot be shared, and the tap does nothing.
        if (goodsInfo != null) {
            Intent shareIntent = new Intent(getContext(), DiscoverShareActivity.class);
            ShareBean shareBean = new ShareBean();
            shareBean.setId(bean.getId());
            shareBean.setUrl(goodsInfo.getDetail_url());
            shareBean.setTitle(goodsInfo.getTitle());
            shareBean.setImg(goodsInfo.getImg());
            shareBean.setDescription(goodsInfo.getDescription());
            // Share data is packed into a ShareBean under "share_info", and hasQrCode is set to
            // true.
            shareIntent.putExtra("hasQrCode", true);
            shareIntent.putExtra("share_info", shareBean);
            startActivity(shareIntent);
            // Fades the share screen in and out instead of using the default activity transition.
            getActivity().overridePendingTransition(R.anim.fade_in_alpha, R.anim.fade_out_alpha);
        }
    }

    /**
     * 点击更多动作
     */
    @Override
    public void onClickAction(DiscoverBean bean) {
        // The menu is chosen by mode and post state. In discover mode, favourite "1" selects
        // discover_action4 and any other value selects discover_action. In publish mode, status
        // "40" selects discover_action3 and any other value selects discover_action1. Any other
        // mode uses discover_action2. Only the tapped row's position goes to the presenter,
        // together with the mode, so the presenter's handling depends on each array's order.
        int arrId = R.array.discover_action2;
        if (currentMode == DiscoverBiz.DISCOVER_MODE_DISCOVER) {
            arrId = "1".equals(bean.getIs_favorite()) ? R.array.discover_action4 : R.array.discover_action;
        } else if (currentMode == DiscoverBiz.DISCOVER_MODE_PUBLISH) {
            arrId = "40".equals(bean.getStatus()) ? R.array.discover_action3 : R.array.discover_action1;
        }
        String[] actionsArray = getResources().getStringArray(arrId);
        DialogUtil.showActionSheetDialog(getContext(), actionsArray,
                ((adapterView, view, position, l) -> {
                    mPresenter.onActionClick(currentMode, position, bean);
                }));
    }

    /**
     * 查看大图
     */
    @Override
    public void onClickImage(int position, List<DiscoverBean.DiscoverImgBean> imgList) {
        // The tapped image's position and the whole image list are passed so the preview can start
        // at that image.
        mPresenter.toPreviewImage(position, imgList);
    }

    @Override
    public void onLongClickTxt(DiscoverBean bean) {
        // Copies the description and shows a confirmation toast, even when the description is
        // empty.
        AppTools.copyToClipboard(getActivity(), bean.getDescription());
        BaseToast.showLong(getActivity(), "文案已复制");
    }

    /**
     * Sets the keyword and then reloads from the first page. Calls made while mPresenter is null
     * are ignored.
     */
    public void searchByKeyword(String keyword) {
        if (mPresenter != null) {
            mPresenter.setKeyword(keyword);
            mPresenter.getDiscoverList(true);
        }
    }

}
