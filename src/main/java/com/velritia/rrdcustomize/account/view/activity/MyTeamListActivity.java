/*
 * Shows a team member list with pull-to-refresh. initView ties the refresh gesture to the
 * presenter's getTeamList and starts one refresh at once, so the first load takes the same path as
 * a manual pull. The presenter answers through onGetTeamList or onGetTeamFail, and both stop the
 * refresh indicator. On success the adapter's data and the count label are replaced; on failure
 * the list stays as it is and an error hint appears.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.TeamMember;
import com.velritia.rrdcustomize.account.presenter.MyTeamListPresenter;
import com.velritia.rrdcustomize.account.view.Iview.ITeamListView;
import com.velritia.rrdcustomize.account.view.adapter.TeamListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MyTeamListActivity extends BaseActivity<ITeamListView, MyTeamListPresenter>
    implements ITeamListView {

  @BindView(R.id.refresh_layout) SmartRefreshLayoutWrapper refreshLayout;
  @BindView(R.id.txt_team_num) TextView txtTeamNum;
  @BindView(R.id.list_team) RecyclerView teamList;
  @BindView(R.id.view_err_parent) FrameLayout errViewParent;

  private TeamListAdapter teamListAdapter;

  @OnClick(R.id.left_icon) void back() {
    finish();
  }

  @Override protected MyTeamListPresenter createPresenter() {
    return new MyTeamListPresenter();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_my_team_list;
  }

  @Override protected void setStatusBar() {
    CommonStatusBar.setStatusBarByTransparent(this, false);
  }

  @Override protected void initView() {
    super.initView();
    refreshLayout.setLoadmoreFinished(false);
    refreshLayout.useWhiteStyle();
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.getTeamList();
      }
    });
    // Started only after the listener is set, so this automatic refresh reaches getTeamList.
    refreshLayout.autoRefresh();
    teamListAdapter = new TeamListAdapter();
    teamList.setLayoutManager(new LinearLayoutManager(this));
    teamList.setAdapter(teamListAdapter);
  }

  @Override public void onGetTeamList(List<TeamMember> list, String total) {
    refreshLayout.finishRefresh();
    teamListAdapter.setData(list);
    // For a total of "12" the label reads "12人"; a total that StringUtil.isNotEmpty rejects shows
    // "--" instead.
    if (StringUtil.isNotEmpty(total)) {
      txtTeamNum.setText(total + "人");
    } else {
      txtTeamNum.setText("--");
    }
  }

  @Override public void onGetTeamFail(int type) {
    refreshLayout.finishRefresh();
    // type is passed through unchanged, and errViewParent hosts the hint view.
    getErrorHintView().showErrorHintView(errViewParent, type);
  }
}
