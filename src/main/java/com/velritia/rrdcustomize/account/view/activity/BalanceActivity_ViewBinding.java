/*
 * Wires BalanceActivity to its layout: it fills the seven view fields the activity uses and
 * attaches debounced click handlers for the type label, back icon, withdraw record button and
 * withdraw button. Views with handlers are kept so unbind can remove their listeners, and unbind
 * also nulls every field it filled.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  private View txtBalanceTypeView;

  private View leftIconView;

  private View btnWithdrawRecordView;

  private View btnWithdrawView;

  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // Without a root view, lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing from the
    // layout.
    target.mTxtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'mTxtBalance'", TextView.class);
    // The type label is looked up once and serves both as the mTxtBalanceType field and as the
    // click source for selectBalanceType.
    view = Utils.findRequiredView(source, R.id.txt_balance_type, "field 'mTxtBalanceType' and method 'selectBalanceType'");
    // castView checks that the found view is a TextView before assigning it.
    target.mTxtBalanceType = Utils.castView(view, R.id.txt_balance_type, "field 'mTxtBalanceType'", TextView.class);
    txtBalanceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBalanceType();
      }
    });
    target.mBalanceList = Utils.findRequiredViewAsType(source, R.id.list_balance, "field 'mBalanceList'", RecyclerView.class);
    target.mImageType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'mImageType'", ImageView.class);
    target.mLLBalanceType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLLBalanceType'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
    target.viewErrParent = Utils.findRequiredViewAsType(source, R.id.view_err_parent, "field 'viewErrParent'", FrameLayout.class);
    // The back icon has no field, so it is held only in leftIconView for unbinding.
    view = Utils.findRequiredView(source, R.id.left_icon, "method 'onLeftClick'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw_record, "method 'toWithdrawRecord'");
    btnWithdrawRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWithdrawRecord();
      }
    });
    // The withdraw button runs toWithdraw, which starts the signing check.
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'toWithdraw'");
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWithdraw();
      }
    });
  }

  @Override
  public void unbind() {
    BalanceActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed with the layout even if the activity object lives
    // on.
    target.mTxtBalance = null;
    target.mTxtBalanceType = null;
    target.mBalanceList = null;
    target.mImageType = null;
    target.mLLBalanceType = null;
    target.refreshLayout = null;
    target.viewErrParent = null;

    // Listeners are removed so the views no longer call into the activity.
    txtBalanceTypeView.setOnClickListener(null);
    txtBalanceTypeView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    btnWithdrawRecordView.setOnClickListener(null);
    btnWithdrawRecordView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
  }
}
