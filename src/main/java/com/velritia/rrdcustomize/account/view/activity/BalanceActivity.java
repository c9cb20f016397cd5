/*
 * Shows the user's balance and a paged, type-filtered list of balance records, plus entry points
 * to the withdraw record list and to withdrawal. Pull-to-refresh and load-more ask
 * BalancePresenter for data, which answers through the IBalanceView callbacks; the type chosen in
 * TypeSelectWindow is kept in currentTypeBean and passed as the filter id on every list request.
 * Withdrawal is a chain: a signing check, then the method list in WithdrawMethodFragment, whose
 * choice comes back as a WithdrawMethodSelectedEvent handled in onEvent.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawRecordListActivity;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.RefreshBalanceEvent;
import com.velritia.rrdcommon.event.WithdrawMethodSelectedEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.RecyclerViewDivider;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcommon.widget.window.TypeBean;
import com.velritia.rrdcommon.widget.window.TypeSelectWindow;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.Balance;
import com.velritia.rrdcustomize.account.presenter.BalancePresenter;
import com.velritia.rrdcustomize.account.view.Iview.IBalanceView;
import com.velritia.rrdcustomize.account.view.adapter.BalanceListAdapter;
import com.velritia.rrdcustomize.account.view.fragment.WithdrawMethodFragment;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BalanceActivity extends BaseActivity<IBalanceView, BalancePresenter> implements IBalanceView, PopupWindow.OnDismissListener, TypeSelectWindow.OnItemSelectedListener {
    @BindView(R.id.txt_balance)
    TextView mTxtBalance;
    @BindView(R.id.txt_balance_type)
    TextView mTxtBalanceType;
    @BindView(R.id.list_balance)
    RecyclerView mBalanceList;
    @BindView(R.id.img_type)
    ImageView mImageType;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;
    @BindView(R.id.ll_type)
    LinearLayout mLLBalanceType;
    @BindView(R.id.view_err_parent)
    FrameLayout viewErrParent;

    private TypeSelectWindow selectWindow;
    /**
     * Index of the selected type, reapplied to the popup whenever the type list is reloaded.
     */
    private int currentPosition;
    /**
     * Null until a type is chosen; list requests then send an empty string as the type id.
     */
    private TypeBean currentTypeBean;
    private BalanceListAdapter mBalanceAdapter;
    /**
     * Created on the first unsigned withdraw attempt and reused afterwards.
     */
    private CommonDialogsInBase guiderSignStatusDialog;

    @Override
    protected BalancePresenter createPresenter() {
        return new BalancePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        selectWindow = new TypeSelectWindow(this, 0);
        // The activity listens both for dismissal, to restore the label style, and for the chosen
        // item.
        selectWindow.setOnDismissListener(this);
        selectWindow.setListener(this);
        mBalanceAdapter = new BalanceListAdapter();
        mBalanceList.setLayoutManager(new LinearLayoutManager(this));
        mBalanceList.addItemDecoration(new RecyclerViewDivider(this));
        mBalanceList.setAdapter(mBalanceAdapter);

        refreshLayout.useWhiteStyle();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Hides an error view left by a failed refresh so it does not stay over the new
                // data.
                if(getErrorHintView()!=null)
                    getErrorHintView().hiddenErrorHintView();

                // A refresh reloads the type list as well as the first page of records.
                mPresenter.getBalanceType();
                mPresenter.getBalanceList(true, currentTypeBean == null ? "" : String.valueOf(currentTypeBean.getId()));
            }

        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps the current filter and passes false so the page is appended.
                mPresenter.getBalanceList(false, currentTypeBean == null ? "" : String.valueOf(currentTypeBean.getId()));
            }
        });
    }

    @OnClick(R.id.left_icon)
    void onLeftClick() {
        finish();
    }

    @OnClick(R.id.txt_balance_type)
    void selectBalanceType() {
        // Opening is skipped while the popup is already shown; while open, the label turns red
        // with an up arrow, and onDismiss sets them back.
        if (!selectWindow.isShowing()) {
            selectWindow.showAsDropDown(mLLBalanceType);
            mTxtBalanceType.setTextColor(getResources().getColor(R.color.red));
            mImageType.setImageDrawable(getResources().getDrawable(R.mipmap.pull_up));
        }
    }

    @OnClick(R.id.btn_withdraw_record)
    void toWithdrawRecord() {
        Intent intent = new Intent(this, WithdrawRecordListActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDismiss() {
        mTxtBalanceType.setTextColor(getResources().getColor(R.color.light_black));
        mImageType.setImageDrawable(getResources().getDrawable(R.mipmap.pull_down));
    }


    @Override
    protected void setStatusBar() {

        CommonStatusBar.setStatusBarByTransparent(this,false);
    }

    @Override
    protected void initData() {
        super.initData();
        autoRefresh();
    }

    private void autoRefresh() {

        // Posting to the view runs autoRefresh later on the main thread rather than during setup;
        // autoRefresh then triggers the refresh listener above, which makes the requests.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {

                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    public void onGetBalanceList(boolean isRefresh, List<Balance> data) {

        getErrorHintView().hiddenErrorHintView();

        // A refresh replaces the list and clears an earlier no-more-data state; any other result
        // is appended.
        if(isRefresh){
            mBalanceAdapter.setData(data);
            refreshLayout.resetNoMoreData();
        }else{
            mBalanceAdapter.addData(data);
        }

        if(refreshLayout!=null) {
            if (refreshLayout.isRefreshing()) {

                refreshLayout.finishRefresh();
                // Ten is taken as the page size, so a shorter page ends paging. Example: a refresh
                // returning 7 records disables load-more, a load returning 10 keeps it, and one
                // returning 3 marks no more data.
                if (data == null || data.size() < 10) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {

                if (data.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        }
    }

    @Override
    public void onGetBalance(String data) {
        mTxtBalance.setText(StringUtil.parseAmountToStr(data));
    }

    @Override
    public void onGetBalanceFail(boolean isRefresh,int errorCode, String errorMsg) {

        // A failed refresh empties the list and shows an error view in viewErrParent for the error
        // code; a failed load-more only ends the loading state and keeps the rows already shown.
        if(isRefresh){
            refreshLayout.finishRefresh();

            mBalanceAdapter.setData(null);

            getErrorHintView().showErrorHintView(viewErrParent,errorCode);
        }else{
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public void onGetBalanceType(List<TypeBean> data) {
        // A null type list leaves the popup as it was.
        if (data != null) {
            selectWindow.setItems(data);
            // Reapplying the stored position keeps the earlier choice marked after the items are
            // replaced.
            selectWindow.setCurrentPosition(currentPosition);
        }
    }

    @Override
    public void onItemSelected(TypeBean item, int currentPosition) {
        // The selection is stored even when null, but only a non-null item updates the label and
        // reloads page one with its id.
        currentTypeBean = item;
        this.currentPosition = currentPosition;
        if (item != null) {
            mTxtBalanceType.setText(item.getName());
            mPresenter.getBalanceList(true, String.valueOf(item.getId()));
        }
    }

    @OnClick(R.id.btn_withdraw)
    void toWithdraw() {

        if(AppTools.isFastDoubleClick()) return;

        // Withdrawal starts with a request for the signing status rather than for the method list.
        mPresenter.checkGuiderSignStatus();
    }

    @Override
    public void onWithdrawMethodList(String data) {

        // The raw method data is handed to the dialog fragment as the "withdrawMethods" argument
        // string, without parsing here.
        WithdrawMethodFragment fragment = new WithdrawMethodFragment();
        Bundle b = new Bundle();
        b.putString("withdrawMethods", data);
        fragment.setArguments(b);

        fragment.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onWithdrawMethodListFail(int errorCode, String errorMsg) {

        // Method-list failures only show the error message as a short toast.
        BaseToast.showShort(errorMsg);
    }


    /**
     * Delivered on the main thread by EventBus. A RefreshBalanceEvent reruns the automatic
     * refresh; a method choice of "bank" fetches the card list and "wechat" calls
     * toWeixinWithdrawPage; any other type is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent baseEvent) {

        if(baseEvent instanceof RefreshBalanceEvent){
            autoRefresh();
        }else if(baseEvent instanceof WithdrawMethodSelectedEvent){

          WithdrawMethodSelectedEvent event =  (WithdrawMethodSelectedEvent) baseEvent;

          if("bank".equals(event.getType())){//银行卡

              mPresenter.getCardList();
          }else if("wechat".equals(event.getType())){//微信提现

              mPresenter.toWeixinWithdrawPage();
          }

        }
    }

    @Override
    public boolean onCheckGuiderSignStatus(boolean signed) {

        // Signed users go on to fetch withdraw methods and get true; otherwise a prompt offers the
        // signing page and false is returned.
        if(signed){
            mPresenter.getWithdrawMethods();
            return true;
        }else{

            if(guiderSignStatusDialog==null){
                guiderSignStatusDialog = new CommonDialogsInBase();
            }

            // The listener supplied here dismisses the dialog and opens the signing page.
            guiderSignStatusDialog.displayTwoBtnDialog(this,"提示",
                    "否", "是", "您没有签署推客协议，现在去签署？", null, new OnBtnClickL() {
                        @Override
                        public void onBtnClick(DialogInterface dialog) {

                            dialog.dismiss();

                            toGuiderSignWebView();
                        }
                    });
        }
        return false;
    }

    private void toGuiderSignWebView() {

        Intent intent = new Intent();
        intent.setClass(BalanceActivity.this, WebActivity.class);

        // Opens the signing page from URLConstant with sharing and title changes turned off, like
        // the About page's agreement link.
        intent.putExtra("param_title", "推客协议签署");
        intent.putExtra("param_url", URLConstant.GUIDER_SIGN_URL);
        intent.putExtra("param_support_share", false);
        intent.putExtra("param_support_title_change", false);

        startActivity(intent);
    }
}
