/*
 * Wires MyTeamActivity to its inflated layout. The constructor finds thirteen views by id and
 * stores them in the activity's fields. It then attaches click listeners to five views: four
 * forward to onViewClicked and one forwards to back. The views that carry listeners are also kept
 * in this binder's own fields so unbind can detach them. unbind undoes everything in one pass and
 * can run only once.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class MyTeamActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as its already-cleared marker.
   */
  private MyTeamActivity target;

  /**
   * Holds the ll_team_member view so unbind can remove its listener; the other View fields below
   * do the same for their own views.
   */
  private View view2131297171;

  private View view2131297172;

  private View view2131297174;

  private View view2131297175;

  private View view2131296762;

  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    // Looks views up under the window's decor view, so the activity's content must already be set
    // or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class; the quoted text names the field in that message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
    target.txtBalanceLabel = Utils.findRequiredViewAsType(source, R.id.txt_balance_label, "field 'txtBalanceLabel'", TextView.class);
    target.txtTotalProfit = Utils.findRequiredViewAsType(source, R.id.txt_total_profit, "field 'txtTotalProfit'", TextView.class);
    target.txtSettled = Utils.findRequiredViewAsType(source, R.id.txt_settled, "field 'txtSettled'", TextView.class);
    target.txtUnsettled = Utils.findRequiredViewAsType(source, R.id.txt_unsettled, "field 'txtUnsettled'", TextView.class);
    target.txtTeamLabel = Utils.findRequiredViewAsType(source, R.id.txt_team_label, "field 'txtTeamLabel'", TextView.class);
    target.txtMyTeam = Utils.findRequiredViewAsType(source, R.id.txt_my_team, "field 'txtMyTeam'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.txtMyTeamProfit = Utils.findRequiredViewAsType(source, R.id.txt_my_team_profit, "field 'txtMyTeamProfit'", TextView.class);
    target.txtBelowTeamLabel = Utils.findRequiredViewAsType(source, R.id.txt_below_team_label, "field 'txtBelowTeamLabel'", TextView.class);
    target.txtMyDownTeam = Utils.findRequiredViewAsType(source, R.id.txt_my_down_team, "field 'txtMyDownTeam'", TextView.class);
    target.txtTotalLabel = Utils.findRequiredViewAsType(source, R.id.txt_total_label, "field 'txtTotalLabel'", TextView.class);
    target.txtMyDownTeamProfit = Utils.findRequiredViewAsType(source, R.id.txt_my_down_team_profit, "field 'txtMyDownTeamProfit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_team_member, "method 'onViewClicked'");
    view2131297171 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. The anonymous listener captures
    // target, so this view keeps the activity reachable until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four ll_ rows share onViewClicked and pass the clicked view p0, so the activity
        // tells them apart by that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_profit, "method 'onViewClicked'");
    view2131297174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_child_member, "method 'onViewClicked'");
    view2131297172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_child_profit, "method 'onViewClicked'");
    view2131297175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_icon, "method 'back'");
    view2131296762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MyTeamActivity target = this.target;
    // A second unbind call fails here rather than reaching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.txtBalanceLabel = null;
    target.txtTotalProfit = null;
    target.txtSettled = null;
    target.txtUnsettled = null;
    target.txtTeamLabel = null;
    target.txtMyTeam = null;
    target.txtTotal = null;
    target.txtMyTeamProfit = null;
    target.txtBelowTeamLabel = null;
    target.txtMyDownTeam = null;
    target.txtTotalLabel = null;
    target.txtMyDownTeamProfit = null;

    // Removing the listener breaks the view-to-activity link held by the anonymous listener;
    // nulling the field then leaves the binder holding no view either.
    view2131297171.setOnClickListener(null);
    view2131297171 = null;
    view2131297174.setOnClickListener(null);
    view2131297174 = null;
    view2131297172.setOnClickListener(null);
    view2131297172 = null;
    view2131297175.setOnClickListener(null);
    view2131297175 = null;
    view2131296762.setOnClickListener(null);
    view2131296762 = null;
  }
}
