/*
 * Wires GoodsInfoActivity to its layout: the constructor looks up each required view by id, stores
 * it in the activity's fields, and attaches debounced click listeners that call the activity's
 * handler methods. Views that carry a click handler are also kept in this object's own fields so
 * unbind can later detach their listeners. unbind runs once, nulling every activity field and
 * removing every listener; a second call throws. The one-argument constructor searches the
 * window's decor view.
 */
package com.velritia.rrdcommon.business.goods.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.NoTouchRecyclerView;
import com.velritia.rrdcommon.widget.infiniteviewpager.CirclePageIndicator;
import com.velritia.rrdcommon.widget.infiniteviewpager.InfiniteViewPager;
import com.velritia.rrdcommon.widget.webview.BaseWebView;

/**
 * Every activity field set in the constructor is cleared again in unbind, and every saved click
 * view has its listener removed there.
 */
public class GoodsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value marks the bindings as already released.
   */
  private GoodsInfoActivity target;

  /**
   * The views below have click handlers and are held here only so unbind can detach their
   * listeners; views bound to fields alone need no such reference.
   */
  private View txtGoodsParamsView;

  private View llGoodsCommentView;

  private View tvAddCartView;

  private View llServiceView;

  private View vHomeView;

  private View cBackView;

  private View cShareView;

  private View tvBuyView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the lookups fail.
   */
  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from the layout or has the wrong type; the quoted
   * description names the field or method in that error.
   */
  public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.ivp = Utils.findRequiredViewAsType(source, R.id.ivp, "field 'ivp'", InfiniteViewPager.class);
    target.txtPrevPrice = Utils.findRequiredViewAsType(source, R.id.txtPrevPrice, "field 'txtPrevPrice'", TextView.class);
    target.txtNormalPrice = Utils.findRequiredViewAsType(source, R.id.txtNormalPrice, "field 'txtNormalPrice'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.mTagRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTagRecyclerView, "field 'mTagRecyclerView'", NoTouchRecyclerView.class);
    target.mDiscountRecyclerView = Utils.findRequiredViewAsType(source, R.id.mDiscountRecyclerView, "field 'mDiscountRecyclerView'", RecyclerView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tvCommentNum, "field 'tvCommentNum'", TextView.class);
    target.viewErrParent = Utils.findRequiredViewAsType(source, R.id.view_err_parent, "field 'viewErrParent'", FrameLayout.class);
    target.txtDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.txtDeliveryPrice, "field 'txtDeliveryPrice'", TextView.class);
    target.txtStock = Utils.findRequiredViewAsType(source, R.id.txtStock, "field 'txtStock'", TextView.class);
    target.txtSalesVolume = Utils.findRequiredViewAsType(source, R.id.txtSalesVolume, "field 'txtSalesVolume'", TextView.class);
    // Bound both to a field and to the toGoodsPrams click handler, so the view is also saved in
    // txtGoodsParamsView.
    view = Utils.findRequiredView(source, R.id.txtGoodsParams, "field 'txtGoodsParams' and method 'toGoodsPrams'");
    target.txtGoodsParams = view;
    txtGoodsParamsView = view;
    // Debounced listener: further taps are ignored until the main thread has finished handling the
    // current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGoodsPrams();
      }
    });
    target.secondWebview = Utils.findRequiredViewAsType(source, R.id.second_webview, "field 'secondWebview'", BaseWebView.class);
    view = Utils.findRequiredView(source, R.id.llGoodsComment, "field 'llGoodsComment' and method 'toGoodsComment'");
    target.llGoodsComment = view;
    llGoodsCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGoodsComment();
      }
    });
    target.llPrimary = Utils.findRequiredView(source, R.id.ll_primary, "field 'llPrimary'");
    target.mCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.mCommentRecyclerView, "field 'mCommentRecyclerView'", RecyclerView.class);
    target.llWeb = Utils.findRequiredView(source, R.id.ll_web, "field 'llWeb'");
    view = Utils.findRequiredView(source, R.id.tvAddCart, "field 'tvAddCart' and method 'addCart'");
    // The field is typed TextView, so the found view is cast, with an error naming the field if
    // the layout uses another type.
    target.tvAddCart = Utils.castView(view, R.id.tvAddCart, "field 'tvAddCart'", TextView.class);
    tvAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCart();
      }
    });
    target.llcx = Utils.findRequiredView(source, R.id.llcx, "field 'llcx'");
    target.llmby = Utils.findRequiredView(source, R.id.llmby, "field 'llmby'");
    view = Utils.findRequiredView(source, R.id.llService, "field 'llService' and method 'toServiceList'");
    target.llService = view;
    llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toServiceList();
      }
    });
    target.mFeepostRecyclerView = Utils.findRequiredViewAsType(source, R.id.mFeepostRecyclerView, "field 'mFeepostRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.vHome, "field 'vHome' and method 'tohome'");
    target.vHome = view;
    vHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tohome();
      }
    });
    // The scroll id is bound to a field with a different name, mNestedScrollView.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mNestedScrollView'", NestedScrollView.class);
    target.tv_vip_discount = Utils.findRequiredViewAsType(source, R.id.tv_vip_discount, "field 'tv_vip_discount'", TextView.class);
    target.llVip = Utils.findRequiredView(source, R.id.llVip, "field 'llVip'");
    target.llRepurchase = Utils.findRequiredView(source, R.id.llRepurchase, "field 'llRepurchase'");
    target.tv_repurchase_discount = Utils.findRequiredViewAsType(source, R.id.tv_repurchase_discount, "field 'tv_repurchase_discount'", TextView.class);
    // c_back, c_share and tvBuy have only click handlers and no activity field, so only their
    // views are kept here.
    view = Utils.findRequiredView(source, R.id.c_back, "method 'cBack'");
    cBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.c_share, "method 'cShare'");
    cShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cShare();
      }
    });
    // The buy button's handler is buy; adding to the cart is wired separately through tvAddCart's
    // addCart.
    view = Utils.findRequiredView(source, R.id.tvBuy, "method 'buy'");
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsInfoActivity target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so it no longer holds them after unbinding.
    target.indicator = null;
    target.ivp = null;
    target.txtPrevPrice = null;
    target.txtNormalPrice = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.mTagRecyclerView = null;
    target.mDiscountRecyclerView = null;
    target.tvCommentNum = null;
    target.viewErrParent = null;
    target.txtDeliveryPrice = null;
    target.txtStock = null;
    target.txtSalesVolume = null;
    target.txtGoodsParams = null;
    target.secondWebview = null;
    target.llGoodsComment = null;
    target.llPrimary = null;
    target.mCommentRecyclerView = null;
    target.llWeb = null;
    target.tvAddCart = null;
    target.llcx = null;
    target.llmby = null;
    target.llService = null;
    target.mFeepostRecyclerView = null;
    target.vHome = null;
    target.mNestedScrollView = null;
    target.tv_vip_discount = null;
    target.llVip = null;
    target.llRepurchase = null;
    target.tv_repurchase_discount = null;

    // Removes each click listener, whose anonymous class holds the activity, then drops the saved
    // view.
    txtGoodsParamsView.setOnClickListener(null);
    txtGoodsParamsView = null;
    llGoodsCommentView.setOnClickListener(null);
    llGoodsCommentView = null;
    tvAddCartView.setOnClickListener(null);
    tvAddCartView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    vHomeView.setOnClickListener(null);
    vHomeView = null;
    cBackView.setOnClickListener(null);
    cBackView = null;
    cShareView.setOnClickListener(null);
    cShareView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
