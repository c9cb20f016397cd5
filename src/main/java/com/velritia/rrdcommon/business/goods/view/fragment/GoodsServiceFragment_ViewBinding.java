/*
 * Wires GoodsServiceFragment to its layout. The backdrop, container and list views go into the
 * fragment's fields, and both the backdrop and the complete button forward clicks to
 * onCompleteClick. The two clickable views are kept so that unbind can detach their listeners and
 * null every reference.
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

public class GoodsServiceFragment_ViewBinding implements Unbinder {
  private GoodsServiceFragment target;

  private View rlContentView;

  private View btnCompleteView;

  public GoodsServiceFragment_ViewBinding(final GoodsServiceFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the rlContent field and the click binding, and castView then checks
    // that the view really is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent' and method 'onCompleteClick'");
    target.rlContent = Utils.castView(view, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    rlContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.listService = Utils.findRequiredViewAsType(source, R.id.list_service, "field 'listService'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onCompleteClick'");
    btnCompleteView = view;
    // Debouncing drops a second click that comes before the listener re-enables, so a double tap
    // on complete reaches onCompleteClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsServiceFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.llContainer = null;
    target.listService = null;

    rlContentView.setOnClickListener(null);
    rlContentView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
