/*
 * Binds the twelve views of an OrderListAdapter.OrderListViewHolder, whose constructor runs
 * ButterKnife.bind on each item_order_list row, and releases them in unbind. The constructor fills
 * each holder field from source. OrderListAdapter later reads these fields when binding, so every
 * id must exist in that layout or construction fails. unbind clears the target reference first, so
 * a repeated call throws.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class OrderListAdapter$OrderListViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.OrderListViewHolder target;

  public OrderListAdapter$OrderListViewHolder_ViewBinding(OrderListAdapter.OrderListViewHolder target, View source) {
    this.target = target;

    target.txtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_order_num, "field 'txtOrderNum'", TextView.class);
    target.txtOrderState = Utils.findRequiredViewAsType(source, R.id.txt_order_state, "field 'txtOrderState'", TextView.class);
    target.mOrderAmount = Utils.findRequiredViewAsType(source, R.id.txt_order_amount, "field 'mOrderAmount'", TextView.class);
    target.mTxtDeliveryAmount = Utils.findRequiredViewAsType(source, R.id.txt_delivery_amount, "field 'mTxtDeliveryAmount'", TextView.class);
    target.mTxtGoodsSum = Utils.findRequiredViewAsType(source, R.id.txt_goods_sum, "field 'mTxtGoodsSum'", TextView.class);
    // divider is bound as a plain View with no type check, so any view class works under that id.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // The nested goods list gets its layout manager and adapter from OrderListAdapter.setViewData
    // on every bind.
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.lis_goods, "field 'goodsList'", RecyclerView.class);
    // Cast to LinearLayout; OrderListAdapter shows or hides it as the container of the action
    // buttons.
    target.mRlAction = Utils.findRequiredViewAsType(source, R.id.rl_action, "field 'mRlAction'", LinearLayout.class);
    // The four button fields are TextViews whose visibility and click listeners setOrderBtn resets
    // on every bind.
    target.btnDelaySend = Utils.findRequiredViewAsType(source, R.id.btn_delay_send, "field 'btnDelaySend'", TextView.class);
    target.btnRemindSend = Utils.findRequiredViewAsType(source, R.id.btn_remind_send, "field 'btnRemindSend'", TextView.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TextView.class);
    target.btnLogistics = Utils.findRequiredViewAsType(source, R.id.btn_logistics, "field 'btnLogistics'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.OrderListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOrderNum = null;
    target.txtOrderState = null;
    target.mOrderAmount = null;
    target.mTxtDeliveryAmount = null;
    target.mTxtGoodsSum = null;
    target.divider = null;
    target.goodsList = null;
    target.mRlAction = null;
    target.btnDelaySend = null;
    target.btnRemindSend = null;
    target.btnSend = null;
    target.btnLogistics = null;
  }
}
