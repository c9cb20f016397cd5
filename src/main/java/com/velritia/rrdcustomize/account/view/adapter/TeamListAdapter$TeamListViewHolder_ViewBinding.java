/*
 * Binds the three child views of a team row (avatar image, name and contribution text) by resource
 * id from the root view into the holder's fields, and unbind nulls them again. Each lookup throws
 * if the id is missing or the view has another class; calling unbind twice throws
 * IllegalStateException because the first call already cleared target.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeamListAdapter$TeamListViewHolder_ViewBinding implements Unbinder {
  private TeamListAdapter.TeamListViewHolder target;

  public TeamListAdapter$TeamListViewHolder_ViewBinding(TeamListAdapter.TeamListViewHolder target,
      View source) {
    this.target = target;

    target.imgAccountHead = Utils.findRequiredViewAsType(source, R.id.img_account_head, "field 'imgAccountHead'", SimpleDraweeView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtContribution = Utils.findRequiredViewAsType(source, R.id.txt_con, "field 'txtContribution'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamListAdapter.TeamListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAccountHead = null;
    target.txtName = null;
    target.txtContribution = null;
  }
}
