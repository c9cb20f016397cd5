/*
 * Shows the user's coupons as a paged list that MyCouponPresenter fills through offset and limit
 * requests. initView sets up the adapter, gives this fragment to the refresh wrapper as its
 * listener and starts a refresh. refreshList goes back to the first page, and loadList moves
 * forward one page. The getters expose the refresh layout, adapter and error container behind the
 * view interface. updateTitle sends the coupon count to the hosting activity's title.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.presenter.MyCouponPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IMyCouponView;
import com.velritia.rrdcustomize.account.view.activity.MyPromotionActivity;
import com.velritia.rrdcustomize.account.view.adapter.MyCouponAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;

public class MyCouponFragment extends BaseFragment<IMyCouponView, MyCouponPresenter> implements IMyCouponView {

    @BindView(R.id.rv_my_coupon)
    EZRecyclerView rvMyCoupon;
    @BindView(R.id.fl_error_hint)
    FrameLayout flErrorHint;
    @BindView(R.id.fl_refresh)
    SmartRefreshLayoutWrapper srlRefresh;

    private MyCouponAdapter myCouponAdapter;

    /**
     * Paging window: offset is the index of the first item requested and limit is the page size;
     * refreshList sets both back to 0 and 20.
     */
    private int offset = 0;
    private int limit = 20;

    @Override
    protected MyCouponPresenter createPresenter() {
        return new MyCouponPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_coupon;
    }

    @Override
    protected void initView() {
        super.initView();
        myCouponAdapter = new MyCouponAdapter();
        rvMyCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMyCoupon.setAdapter(myCouponAdapter);
        srlRefresh.setupRefreshAndLoadListener(this);
        // Starts the first load as soon as the view is set up, so the list does not open empty.
        srlRefresh.autoRefresh();
    }

    /**
     * 下拉刷新
     */


    @Override
    public void refreshList() {
        // Clears any earlier no-more-data state so load-more works again after a pull-down; the
        // null check covers a call made when the view is gone.
        if (srlRefresh != null) {
            srlRefresh.resetNoMoreData();
        }
        offset = 0;
        limit = 20;
        mPresenter.reqMyCouponList(true, offset, limit);

    }

    @Override
    public void loadList() {
        // Moves forward one page before the request, e.g. offset 0 -> 20 -> 40 with a limit of 20;
        // the false flag tells this call apart from the one in refreshList.
        offset += limit;
        mPresenter.reqMyCouponList(false, offset, limit);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlRefresh;
    }

    @Override
    public EZRecyclerView.EZAdapter getEzAdapter() {
        return myCouponAdapter;
    }

    @Override
    public View getErrorHintParent() {
        return flErrorHint;
    }

    @Override
    public void updateTitle(String couponCount) {
        MyPromotionActivity activity = (MyPromotionActivity) getActivity();
        // Wraps the count as 代金券(n), e.g. "5" gives 代金券(5); the cast requires the fragment to be
        // hosted by MyPromotionActivity.
        activity.updateCouponTitle(MessageFormat.format("代金券({0})", couponCount));
    }

}
