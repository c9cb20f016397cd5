/*
 * Wires IndexFragment's views from a root view: the constructor looks up each required view by id,
 * stores typed references in the fragment's fields, and attaches debounced click listeners that
 * call fragment methods. unbind reverses this. It must run after construction and only once,
 * because a second call finds the target already cleared and throws. The five view fields keep the
 * clicked views so their listeners can be removed without going through the fragment.
 */
package com.velritia.rrdcustomize.main.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.FloatingImageView;
import com.velritia.rrdcommon.widget.webview.BaseWebView;
import com.velritia.rrdcustomize.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * view1 to view5 hold the five clickable views in the order they are bound, only so unbind can
   * detach their listeners; the last three have no field on the fragment at all.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  /**
   * Every lookup is required: a missing id makes Utils throw with the quoted description, so the
   * layout passed as source must contain every id used here.
   */
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", BaseWebView.class);
    target.imgMsgState = Utils.findRequiredViewAsType(source, R.id.msg_redot_imgview, "field 'imgMsgState'", ImageView.class);
    target.refreshLayoutWeb = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayoutWeb'", SmartRefreshLayout.class);
    target.refreshLayoutAndroid = Utils.findRequiredViewAsType(source, R.id.refresh_layout_android, "field 'refreshLayoutAndroid'", SmartRefreshLayout.class);
    // The floating view is found once as a plain View and then cast for the field, so the same
    // instance gets both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.floating_view, "field 'imgFloating' and method 'clickFloat'");
    target.imgFloating = Utils.castView(view, R.id.floating_view, "field 'imgFloating'", FloatingImageView.class);
    view1 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap calls clickFloat once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFloat();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_poster, "field 'imgShopPoster' and method 'toShopPoster'");
    target.imgShopPoster = Utils.castView(view, R.id.shop_poster, "field 'imgShopPoster'", ImageView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShopPoster();
      }
    });
    target.layoutIndexAndroid = Utils.findRequiredView(source, R.id.layout_index_android, "field 'layoutIndexAndroid'");
    target.layoutIndexWeb = Utils.findRequiredView(source, R.id.layout_index_web, "field 'layoutIndexWeb'");
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    // The search box, message icon and all-goods row only need click handling, so they are kept in
    // view3 to view5 and never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.edt_search, "method 'toSearchGoods'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearchGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_selected_imgview, "method 'toMessage'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_allGoods, "method 'goAllGoodsPage'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAllGoodsPage();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a repeated unbind fails
    // fast with IllegalStateException and does not touch the views again.
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field set in the constructor is nulled, so the fragment keeps no views after
    // unbinding.
    target.mWebView = null;
    target.imgMsgState = null;
    target.refreshLayoutWeb = null;
    target.refreshLayoutAndroid = null;
    target.imgFloating = null;
    target.imgShopPoster = null;
    target.layoutIndexAndroid = null;
    target.layoutIndexWeb = null;
    target.rvIndex = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture the fragment as target.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}
