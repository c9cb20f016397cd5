/*
 * ButterKnife binding for CreateMaterialActivity. The constructor looks up each required view
 * inside the source view, casts it into the activity's matching field, and attaches debouncing
 * click listeners that call submit and selectGoods. unbind reverses this by nulling the fields and
 * removing the two listeners.
 */
package com.velritia.rrdcommon.business.discover.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class CreateMaterialActivity_ViewBinding implements Unbinder {
  private CreateMaterialActivity target;

  /**
   * Views that got click listeners are kept here so unbind can detach them.
   */
  private View view2265;

  private View view2596;

  @UiThread
  public CreateMaterialActivity_ViewBinding(CreateMaterialActivity target) {
    // The activity's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateMaterialActivity_ViewBinding(final CreateMaterialActivity target, View source) {
    this.target = target;

    View view;
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.list_pics, "field 'rvPic'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tvContentNum'", TextView.class);
    target.ivImageSelected = Utils.findRequiredViewAsType(source, R.id.iv_image_selected, "field 'ivImageSelected'", ImageView.class);
    target.tvTextSelect = Utils.findRequiredViewAsType(source, R.id.tv_text_select, "field 'tvTextSelect'", TextView.class);
    // The submit button is both a field and a click target. It is looked up once, cast to Button,
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    // The goods row has only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.ll_select_goods, "method 'selectGoods'");
    view2596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGoods();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateMaterialActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPic = null;
    target.etContent = null;
    target.tvContentNum = null;
    target.ivImageSelected = null;
    target.tvTextSelect = null;
    target.btnSubmit = null;
    target.scrollView = null;

    view2265.setOnClickListener(null);
    view2265 = null;
    view2596.setOnClickListener(null);
    view2596 = null;
  }
}
