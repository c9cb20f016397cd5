/*
 * Connects a MyTweetAdapter.MyTweetHolder to one inflated tweet row. The constructor looks up
 * eleven views by id in the given root and assigns them to the holder's fields, and unbind sets
 * them back to null. Every lookup is required, so the row layout must contain all eleven ids with
 * compatible view types, or construction throws.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyTweetAdapter$MyTweetHolder_ViewBinding implements Unbinder {
  private MyTweetAdapter.MyTweetHolder target;

  public MyTweetAdapter$MyTweetHolder_ViewBinding(MyTweetAdapter.MyTweetHolder target,
      View source) {
    this.target = target;

    target.sdvPhoto = Utils.findRequiredViewAsType(source, R.id.sdv_photo, "field 'sdvPhoto'", SimpleDraweeView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPushedFlag = Utils.findRequiredViewAsType(source, R.id.tv_pushed_flag, "field 'tvPushedFlag'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
    target.tvGoldCount = Utils.findRequiredViewAsType(source, R.id.tv_gold_count, "field 'tvGoldCount'", TextView.class);
    // clGold is declared as a plain View, so it is looked up without a type check or cast.
    target.clGold = Utils.findRequiredView(source, R.id.cl_gold, "field 'clGold'");
    target.tvExchangeGold = Utils.findRequiredViewAsType(source, R.id.tv_exchange_gold, "field 'tvExchangeGold'", TextView.class);
    target.tvAvailableGold = Utils.findRequiredViewAsType(source, R.id.tv_available_gold, "field 'tvAvailableGold'", TextView.class);
    target.bExchange = Utils.findRequiredViewAsType(source, R.id.b_exchange, "field 'bExchange'", Button.class);
  }

  @Override
  public void unbind() {
    MyTweetAdapter.MyTweetHolder target = this.target;
    // this.target is nulled right after this check. Only the first unbind clears the fields, and
    // any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvPhoto = null;
    target.tvContent = null;
    target.tvDate = null;
    target.tvPushedFlag = null;
    target.tvReadCount = null;
    target.tvPraiseCount = null;
    target.tvGoldCount = null;
    target.clGold = null;
    target.tvExchangeGold = null;
    target.tvAvailableGold = null;
    target.bExchange = null;
  }
}
