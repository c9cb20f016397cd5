/*
 * Shows a paged list of Integral records that can be filtered by a type picked from a drop-down
 * window, along with balance texts from the presenter. initView wires the adapter, the
 * pull-to-refresh and load-more listeners and the error-view retry, then starts a refresh. A
 * refresh asks the presenter for the type list and for the first page. The presenter answers
 * through the IIntegralView callbacks, which fill the window, replace or append list data, show
 * errors or set the balance texts. currentType and currentPosition are set when a type is picked
 * and are reused by every later request.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.integral.view.activity.GuideConsumerOrderActivity;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcommon.widget.window.TypeBean;
import com.velritia.rrdcommon.widget.window.TypeSelectWindow;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.Integral;
import com.velritia.rrdcustomize.account.presenter.IntegralPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IIntegralView;
import com.velritia.rrdcustomize.account.view.adapter.IntegralListAdapter;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Listens both for the type window being dismissed and for an item being chosen in it, so the
 * drop-down's look and the active filter stay in step.
 */
public class IntegralActivity extends BaseActivity<IIntegralView, IntegralPresenter> implements IIntegralView,
        PopupWindow.OnDismissListener, TypeSelectWindow.OnItemSelectedListener {

    @BindView(R.id.view_status_bar)
    View mStatusBarView;

    @BindView(R.id.list_integral)
    RecyclerView mIntegralList;

    @BindView(R.id.ll_select_type)
    LinearLayout mLLSelectType;

    @BindView(R.id.txt_select_type)
    TextView mTxtBalanceType;

    @BindView(R.id.img_select_type)
    ImageView mImgSelectType;

    @BindView(R.id.txt_balance)
    TextView txtBalance;

    @BindView(R.id.txt_wjs)
    TextView txtWjs;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;

    @BindView(R.id.layout_transfer)
    LinearLayout transferLayout;

    @BindView(R.id.view_err_parent)
    FrameLayout viewErrParent;


    private IntegralListAdapter mIntegralAdapter;
    /**
     * Stays null until the first type list arrives, and is created only once. Until then the type
     * label only shows a toast.
     */
    private TypeSelectWindow selectWindow;
    /**
     * Null until the user picks a type, and while null every list request sends an empty string as
     * the type id.
     */
    private TypeBean currentType;
    /**
     * Starts at 0 and is handed back to the window each time types are reloaded, so the
     * highlighted entry survives a refresh.
     */
    private int currentPosition;

    @Override
    protected IntegralPresenter createPresenter() {
        return new IntegralPresenter();
    }

    protected int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this, false);
    }

    @Override
    protected void initView() {
        super.initView();


        mIntegralAdapter = new IntegralListAdapter();
        // A click opens the record's order_detail URL. Null records and records with an empty URL
        // are ignored without any message.
        mIntegralAdapter.setOnClickListener(new IntegralListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Integral integral) {
                if (integral == null) {
                    return;
                }

                if (TextUtils.isEmpty(integral.getOrder_detail())) {
                    return;
                }

                toOrderDetailOfIntegral(integral.getOrder_detail());
            }
        });

        mIntegralList.setLayoutManager(new LinearLayoutManager(this));
        mIntegralList.setAdapter(mIntegralAdapter);

        // A refresh reloads the type list and the first page together. The true flag makes
        // onGetIntegralList replace the data instead of appending it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getIntegralType();

                mPresenter.getIntegralList(currentType == null ? "" :
                        String.valueOf(currentType.getId()), true);
            }
        });

        refreshLayout.useWhiteStyle();

        // Load-more uses the same type filter as the refresh but passes false, so the next page is
        // appended.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mPresenter.getIntegralList(currentType == null ? "" :
                        String.valueOf(currentType.getId()), false);
            }
        });

        // Tapping the error view hides it and repeats exactly the requests a pull-to-refresh
        // makes.
        getErrorHintView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getErrorHintView().hiddenErrorHintView();
                mPresenter.getIntegralType();
                mPresenter.getIntegralList(currentType == null ? "" :
                        String.valueOf(currentType.getId()), true);

            }
        });

        // The initial load comes only from this programmatic refresh, which runs the refresh
        // listener above.
        autoRefresh();
    }

    @Override
    protected void doViewChangeByNotch(Rect rect) {
        // Adds the notch height in pixels to the spacer's current height. Each call adds again
        // rather than setting a fixed value.
        int barHeight = rect.height();
        ViewGroup.LayoutParams layoutParams = mStatusBarView.getLayoutParams();
        layoutParams.height += barHeight;
        mStatusBarView.setLayoutParams(layoutParams);
    }

    /**
     * Opens the URL in WebActivity under the "param_url" extra. An empty URL shows a toast
     * instead.
     */
    private void toOrderDetailOfIntegral(String orderDetailUrl) {
        if (TextUtils.isEmpty(orderDetailUrl)) {
            BaseToast.showLong("订单详情链接不存在");
            return;
        }

        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("param_url", orderDetailUrl);
        startActivity(intent);
    }

    /**
     * Posting defers the refresh until the layout has been attached and measured, so the header
     * animation can run.
     */
    private void autoRefresh() {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        });
    }

    @OnClick(R.id.left_icon)
    void onLeftClick() {
        finish();
    }

    /**
     * Opening the window turns the label red and shows the up arrow. onDismiss puts both back, and
     * a tap while the window is open does nothing.
     */
    @OnClick(R.id.txt_select_type)
    void selectBalanceType() {
        if (selectWindow == null) {
            BaseToast.showShort("未获取到积分类型");
            return;
        }

        if (!selectWindow.isShowing()) {
            selectWindow.showAsDropDown(mLLSelectType);
            mTxtBalanceType.setTextColor(getResources().getColor(R.color.red));
            mImgSelectType.setImageDrawable(getResources().getDrawable(R.mipmap.pull_up));
        }
    }

    @OnClick(R.id.ll_integral_wjs)
    void clickWJS() {
        startActivity(new Intent(this, GuideConsumerOrderActivity.class));
    }

    /**
     * Registered on the type window in onGetIntegralType and called however the window closes.
     */
    @Override
    public void onDismiss() {
        mTxtBalanceType.setTextColor(getResources().getColor(R.color.light_black));
        mImgSelectType.setImageDrawable(getResources().getDrawable(R.mipmap.pull_down));
    }

    @OnClick(R.id.right_text)
    void regular() {
        mPresenter.toIntegralRegular();
    }

    @OnClick(R.id.txt_integral_shangcheng)
    void toIntegralSh() {
        mPresenter.toIntegralSH();
    }

    @OnClick(R.id.txt_integral_duihuan)
    void toIntegralDh() {
        mPresenter.toIntegralDH();
    }

    @OnClick(R.id.layout_transfer)
    void toIntegralTransfer() {
        mPresenter.toIntegralTransfer();
    }

    /**
     * Can run on every refresh. The window is built and given its listeners only once, and after
     * that only its items and selected position are updated.
     */
    @Override
    public void onGetIntegralType(List<TypeBean> list) {
        if (selectWindow == null) {
            selectWindow = new TypeSelectWindow(this,0);
            selectWindow.setOnDismissListener(this);
            selectWindow.setListener(this);
        }
        selectWindow.setItems(list);
        selectWindow.setCurrentPosition(currentPosition);
        // The list callback also finishes the refresh, so the spinner stops at whichever of the
        // two responses arrives first.
        refreshLayout.finishRefresh();
    }

    /**
     * A page with fewer than 10 items, or a null page, counts as the last one. A refresh returning
     * 7 items disables load-more. A load-more returning 10 leaves paging open, while one returning
     * 3 ends with no more data.
     */
    @Override
    public void onGetIntegralList(List<Integral> integralList, boolean isRefresh) {
        getErrorHintView().hiddenErrorHintView();
        if (isRefresh) {
            mIntegralAdapter.setData(integralList);
            // This re-enables load-more after an earlier end-of-data state, and the size check
            // below may then switch it off again.
            refreshLayout.resetNoMoreData();
        } else {
            mIntegralAdapter.addData(integralList);
        }
        if (refreshLayout != null) {
            if (isRefresh) {
                refreshLayout.finishRefresh();
                if (integralList == null || integralList.size() < 10) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                if (integralList == null || integralList.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        }
    }

    /**
     * Empties the list and shows the error view inside viewErrParent for the given code. The retry
     * listener set in initView clears it again.
     */
    @Override
    public void onGetIntegralFail(int errorCode, String errorMsg) {
        mIntegralAdapter.setData(null);
        getErrorHintView().showErrorHintView(viewErrParent, errorCode);
    }

    /**
     * Stops the load-more spinner without touching the list data.
     */
    @Override
    public void onLoadComplete() {
        refreshLayout.finishLoadmore();
    }

    /**
     * The transfer string only decides whether the transfer entry is shown. Its text is never
     * displayed.
     */
    @Override
    public void onGetIntegral(String balance, String wjs, String transfer) {
        txtBalance.setText(balance);
        txtWjs.setText(wjs);
        if (TextUtils.isEmpty(transfer)) {
            transferLayout.setVisibility(View.GONE);
        } else {
            transferLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves the choice for later refreshes and load-more calls, shows the type's name, and reloads
     * the first page for that type.
     */
    @Override
    public void onItemSelected(TypeBean typeBean, int position) {

        currentType = typeBean;
        currentPosition = position;
        mTxtBalanceType.setText(currentType.getName());
        if (currentType != null) {
            mPresenter.getIntegralList(String.valueOf(currentType.getId()), true);
        }

    }

}
