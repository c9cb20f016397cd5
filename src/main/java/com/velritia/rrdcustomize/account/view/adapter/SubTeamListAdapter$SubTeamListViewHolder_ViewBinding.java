/*
 * Looks up each of the five child views of a sub-team row by resource id in the given root view
 * and stores it in the matching holder field; unbind later clears those fields and the link to the
 * holder.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SubTeamListAdapter$SubTeamListViewHolder_ViewBinding implements Unbinder {
  private SubTeamListAdapter.SubTeamListViewHolder target;

  public SubTeamListAdapter$SubTeamListViewHolder_ViewBinding(SubTeamListAdapter.SubTeamListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the found view is not of the
    // given class, so the layout must keep all five ids.
    target.imgAccountHead = Utils.findRequiredViewAsType(source, R.id.img_account_head, "field 'imgAccountHead'", SimpleDraweeView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtContribution = Utils.findRequiredViewAsType(source, R.id.txt_con, "field 'txtContribution'", TextView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.txtRole = Utils.findRequiredViewAsType(source, R.id.txt_role, "field 'txtRole'", TextView.class);
  }

  @Override
  public void unbind() {
    SubTeamListAdapter.SubTeamListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAccountHead = null;
    target.txtName = null;
    target.txtContribution = null;
    target.llGroup = null;
    target.txtRole = null;
  }
}
