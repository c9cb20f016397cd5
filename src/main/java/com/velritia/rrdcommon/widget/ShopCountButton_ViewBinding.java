/*
 * Binds ShopCountButton's annotated fields and click methods. The constructor looks up the text
 * field and both buttons in source by id and assigns them to the target's package-private fields.
 * It then attaches debounced click listeners that call reduce and plus. unbind clears every
 * assignment and listener, and only one call is allowed per binding.
 */
package com.velritia.rrdcommon.widget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class ShopCountButton_ViewBinding implements Unbinder {
  private ShopCountButton target;

  private View btnReduceView;
  private View btnPlusView;

  public ShopCountButton_ViewBinding(ShopCountButton target) {
    // Uses the widget itself as the view to search, since its children were inflated into it.
    this(target, target);
  }

  public ShopCountButton_ViewBinding(final ShopCountButton target, View source) {
    this.target = target;

    View view;
    target.mTxtCounter = Utils.findRequiredViewAsType(source, R.id.txt_counter, "field 'mTxtCounter'", EditText.class);
    // If the id is missing, the lookup fails with this description, naming both the field and the
    // click method that need the view.
    view = Utils.findRequiredView(source, R.id.btn_reduce, "field 'btnReduce' and method 'reduce'");
    target.btnReduce = Utils.castView(view, R.id.btn_reduce, "field 'btnReduce'", Button.class);
    // Kept so unbind can remove the click listener after the target's field has been cleared.
    btnReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reduce();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_plus, "field 'btnPlus' and method 'plus'");
    target.btnPlus = Utils.castView(view, R.id.btn_plus, "field 'btnPlus'", Button.class);
    btnPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plus();
      }
    });
  }

  @Override
  public void unbind() {
    ShopCountButton target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtCounter = null;
    target.btnReduce = null;
    target.btnPlus = null;

    btnReduceView.setOnClickListener(null);
    btnReduceView = null;
    btnPlusView.setOnClickListener(null);
    btnPlusView = null;
  }
}
