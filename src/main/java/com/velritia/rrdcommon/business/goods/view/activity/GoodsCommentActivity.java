/*
 * 功能描述: Lists all comments for one goods item, taken from the "GoodsInfo" intent extra, in a
 * pull-to-refresh list. A refresh asks the presenter for the first page (MODE_NEW), and a
 * load-more asks for the next page (MODE_MORE). The presenter reports back through
 * onGetCommentList, getCommentFail and onReqComplete. Any page with fewer than 10 comments ends
 * paging.
 */
package com.velritia.rrdcommon.business.goods.view.activity;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.business.goods.adapter.CommentAdapter;
import com.velritia.rrdcommon.business.goods.adapter.PicAdapter;
import com.velritia.rrdcommon.business.goods.model.GoodsCommentBean;
import com.velritia.rrdcommon.business.goods.presenter.GoodsCommentPresenter;
import com.velritia.rrdcommon.business.goods.view.iview.IGoodsCommentView;
import com.velritia.rrdcommon.widget.RecyclerViewDivider;
import com.velritia.rrdcommon.widget.byc.imagewatcher.ImageWatcher;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 功能描述: 全部评论
 */
public class GoodsCommentActivity extends BaseActivity<IGoodsCommentView, GoodsCommentPresenter> implements IGoodsCommentView, ImageWatcher.OnPictureLongPressListener, PicAdapter.Callback {

    /**
     * Both view fields are filled from the layout by GoodsCommentActivity_ViewBinding and set back
     * to null when it unbinds.
     */
    @BindView(R2.id.list_comment)
    RecyclerView listComment;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;

    private String goodsId;

    CommentAdapter mCommentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_comment;
    }

    @Override
    protected GoodsCommentPresenter createPresenter() {
        return new GoodsCommentPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("全部评论");
        mCommentAdapter = new CommentAdapter();
        mCommentAdapter.setImageClickListener(this);
        // Vertical list whose layout manager always reports that it can scroll vertically.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        listComment.setLayoutManager(mLayoutManager);
        listComment.addItemDecoration(new RecyclerViewDivider(this));
        listComment.setAdapter(mCommentAdapter);
        // The intent must carry a GoodsInfo under "GoodsInfo"; without it, getId throws
        // NullPointerException.
        GoodsInfo goodsInfo = (GoodsInfo) getIntent().getSerializableExtra("GoodsInfo");
        // This final local is what both listeners capture, so every request uses the goods id from
        // the intent.
        final String goodsId = goodsInfo.getId();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getGoodsCommentList(goodsId, mPresenter.MODE_NEW);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.getGoodsCommentList(goodsId, mPresenter.MODE_MORE);
            }
        });
        // Starts a refresh at once, which runs the refresh listener above and loads the first page
        // without any user action.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onGetCommentList(List<GoodsCommentBean> comments, int mode) {
        getErrorHintView().hiddenErrorHintView();
        // A new first page replaces the list, and resetNoMoreData turns load-more back on after an
        // earlier page ended it.
        if (mode == mPresenter.MODE_NEW) {
            mCommentAdapter.refreshData(comments);
            refreshLayout.resetNoMoreData();
        } else {
            mCommentAdapter.addData(comments);
        }
        if (null != refreshLayout) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                // A refresh that returns, for example, 7 comments (or null) switches load-more
                // off; 10 or more keeps it available.
                if (null == comments || comments.size() < 10) {
                    //不够10条，不加载更多
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                // For a load-more page, for example 3 comments ends paging with no-more-data,
                // while 10 finishes normally so the user can load again.
                if (comments.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        }
    }

    @Override
    public void getCommentFail(int mode, int errorCode, String msg) {
        // A failed load-more only stops its spinner as unsuccessful, and the loaded list stays. A
        // failed refresh empties the list and shows the error hint for errorCode.
        if (mode == mPresenter.MODE_MORE) {
            refreshLayout.finishLoadmore(false);
        }
        if (mode == mPresenter.MODE_NEW) {
            mCommentAdapter.refreshData(null);
            showErrorHintView(errorCode);
        }
    }

    @Override
    public void onReqComplete() {
        // Stops the refresh indicator once a request completes, whatever the outcome.
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onThumbPictureClick(ImageView imageView, List<ImageView> imageViews, List<String> urls) {

    }

    @Override
    public void onPictureLongPress(ImageView view, String url, int pos) {

    }
}
