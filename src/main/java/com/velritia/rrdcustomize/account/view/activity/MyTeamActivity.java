/*
 * Team summary screen. A pull-down refresh, with load-more turned off, fetches the team info and
 * writes its amounts and member counts into the bound text views. autoRefresh in initView triggers
 * the first fetch through the same listener, and onStop ends the spinner. The click handler sorts
 * four rows by team level and by kind. Each row opens either MyTeamListActivity or a
 * TeamOrderListFragment dialog with the level's type.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.view.fragment.TeamOrderListFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 我的团队: the profits and the sizes of the team and the sub-team. The member rows open the
 * member lists, the profit rows the team's orders.
 */
public class MyTeamActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;
    @BindView(R.id.txt_balance_label)
    TextView txtBalanceLabel;
    @BindView(R.id.txt_total_profit)
    TextView txtTotalProfit;
    @BindView(R.id.txt_settled)
    TextView txtSettled;
    @BindView(R.id.txt_unsettled)
    TextView txtUnsettled;
    @BindView(R.id.txt_team_label)
    TextView txtTeamLabel;
    @BindView(R.id.txt_my_team)
    TextView txtMyTeam;
    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.txt_my_team_profit)
    TextView txtMyTeamProfit;
    @BindView(R.id.txt_below_team_label)
    TextView txtBelowTeamLabel;
    @BindView(R.id.txt_my_down_team)
    TextView txtMyDownTeam;
    @BindView(R.id.txt_total_label)
    TextView txtTotalLabel;
    @BindView(R.id.txt_my_down_team_profit)
    TextView txtMyDownTeamProfit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team;
    }

    @Override
    protected void setStatusBar() {
        // Replaces the base status bar setup with a transparent one.
        CommonStatusBar.setStatusBarByTransparent(this, false);
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout.useWhiteStyle();
        // The summary is a single block, so only pull-down refresh is enabled.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getTeamInfo();
            }
        });
        // The listener is registered before this call, so autoRefresh reaches getTeamInfo.
        refreshLayout.autoRefresh();
    }

    private void getTeamInfo() {
        // The progress HUD is turned off because the refresh header already shows that work is in
        // progress.
        new AccountBiz().getTeamInfo(new SimpleCallback(this) {
            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                JSONObject data = response.getJSONObject("data");
                txtTotalProfit.setText(data.getString("total_profit"));
                txtSettled.setText(data.getString("settled"));
                txtUnsettled.setText(data.getString("unsettled"));
                // Member counts get the "人" suffix. Amounts are shown exactly as the server sends
                // them.
                txtMyTeam.setText(data.getString("team_count") + "人");
                txtMyTeamProfit.setText(data.getString("team_profit"));
                txtMyDownTeam.setText(data.getString("child_count") + "人");
                txtMyDownTeamProfit.setText(data.getString("child_profit"));
            }

            @Override
            public void onStop() {
                super.onStop();
                // finishRefresh sits in onStop rather than in onSuccessEnsureView, so the spinner
                // also stops on replies that never reach onSuccessEnsureView.
                refreshLayout.finishRefresh();
            }
        }.setAutoShowProgressHUD(false));
    }

    /**
     * Type "1" is the user's own team, "2" the team below it.
     */
    @OnClick({R.id.ll_team_member, R.id.ll_team_profit, R.id.ll_child_member, R.id.ll_child_profit})
    void onViewClicked(View view) {
        // Rapid repeat taps are dropped, so only one screen or dialog opens.
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        // For example, ll_child_profit gives type "2" and falls to the else branch, which opens
        // the orders dialog for the team below.
        String type = id == R.id.ll_team_member || id == R.id.ll_team_profit ? "1" : "2";
        if (id == R.id.ll_team_member || id == R.id.ll_child_member) {
            startActivity(new Intent(this, MyTeamListActivity.class).putExtra("type", type));
        } else {
            // The orders appear in a dialog shown over this screen, not in a new activity. The
            // second argument is an empty string.
            TeamOrderListFragment.newInstance(type, "").show(getSupportFragmentManager(), null);
        }
    }

    @OnClick(R.id.left_icon)
    void back() {
        finish();
    }
}
