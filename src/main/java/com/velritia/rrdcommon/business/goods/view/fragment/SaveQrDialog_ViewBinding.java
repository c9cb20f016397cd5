/*
 * Wires SaveQrDialog to its root view: it finds the product image, name, price, struck price, shop
 * name, QR image and print area by id and stores them in the dialog's fields, and attaches
 * debounced listeners that call btn and outside. unbind clears all of these once and throws if
 * called again.
 */
package com.velritia.rrdcommon.business.goods.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SaveQrDialog_ViewBinding implements Unbinder {
  private SaveQrDialog target;

  /**
   * Kept only so unbind can remove their click listeners; neither view has a dialog field.
   */
  private View btnView;

  private View rlRootView;

  public SaveQrDialog_ViewBinding(final SaveQrDialog target, View source) {
    this.target = target;

    View view;
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_goods_del_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_del_price, "field 'tv_goods_del_price'", TextView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.ll_print = Utils.findRequiredView(source, R.id.ll_print, "field 'll_print'");
    view = Utils.findRequiredView(source, R.id.btn, "method 'btn'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn();
      }
    });
    // A tap on rl_root calls outside; taps on child views that handle clicks themselves, such as
    // btn, do not reach it.
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'outside'");
    rlRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.outside();
      }
    });
  }

  @Override
  public void unbind() {
    SaveQrDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.tv_goods_name = null;
    target.tv_goods_price = null;
    target.tv_goods_del_price = null;
    target.tv_shop_name = null;
    target.iv_qrcode = null;
    target.ll_print = null;

    // Listeners are removed because each anonymous listener holds the dialog.
    btnView.setOnClickListener(null);
    btnView = null;
    rlRootView.setOnClickListener(null);
    rlRootView = null;
  }
}
