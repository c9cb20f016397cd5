/*
 * Wires GoodsParamsFragment to its layout. The backdrop, list and container views go into the
 * fragment's fields, and clicks on the backdrop and on the complete button go to onCompleteClick.
 * Both clicked views are kept so that unbind can remove their listeners and drop every reference.
 */
package com.velritia.rrdcommon.business.goods.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class GoodsParamsFragment_ViewBinding implements Unbinder {
  private GoodsParamsFragment target;

  private View rlContentView;

  private View btnCompleteView;

  public GoodsParamsFragment_ViewBinding(final GoodsParamsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent' and method 'onCompleteClick'");
    target.rlContent = Utils.castView(view, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    rlContentView = view;
    // DebouncingOnClickListener ignores extra clicks that arrive before it re-enables itself, so a
    // rapid double tap reaches onCompleteClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
    target.listGoodsPrams = Utils.findRequiredViewAsType(source, R.id.list_goods_params, "field 'listGoodsPrams'", RecyclerView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // The complete button has no field, only a click handler, so this reference is the only way
    // unbind can reach it.
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onCompleteClick'");
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsParamsFragment target = this.target;
    // target also serves as the bound flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.listGoodsPrams = null;
    target.llContainer = null;

    rlContentView.setOnClickListener(null);
    rlContentView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
