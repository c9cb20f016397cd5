/*
 * Binds MyTeamListActivity's four layout views into its fields and routes clicks on left_icon to
 * back(). It keeps that view so unbind can remove the listener. unbind may run once: it nulls the
 * target first, then every bound field and the stored view's listener.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class MyTeamListActivity_ViewBinding implements Unbinder {
  private MyTeamListActivity target;

  private View view2131296762;

  public MyTeamListActivity_ViewBinding(MyTeamListActivity target) {
    // Uses the decor view as the lookup root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyTeamListActivity_ViewBinding(final MyTeamListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout lacking
    // any of these four ids fails at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
    target.teamList = Utils.findRequiredViewAsType(source, R.id.list_team, "field 'teamList'", RecyclerView.class);
    target.txtTeamNum = Utils.findRequiredViewAsType(source, R.id.txt_team_num, "field 'txtTeamNum'", TextView.class);
    target.errViewParent = Utils.findRequiredViewAsType(source, R.id.view_err_parent, "field 'errViewParent'", FrameLayout.class);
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
    MyTeamListActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.teamList = null;
    target.txtTeamNum = null;
    target.errViewParent = null;

    view2131296762.setOnClickListener(null);
    view2131296762 = null;
  }
}
