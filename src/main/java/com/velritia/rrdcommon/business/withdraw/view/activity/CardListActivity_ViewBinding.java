/*
 * Binds CardListActivity's card-name text and RecyclerView fields by id and wires the add-card row
 * to addCard through a debounced click listener. The row is kept here so unbind can detach its
 * listener. unbind clears all of this once and throws if it is called again.
 */
package com.velritia.rrdcommon.business.withdraw.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class CardListActivity_ViewBinding implements Unbinder {
  private CardListActivity target;

  private View addCardView;

  /**
   * Uses the window's decor view, so the content view must already be set or the required lookups
   * throw.
   */
  public CardListActivity_ViewBinding(CardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardListActivity_ViewBinding(final CardListActivity target, View source) {
    this.target = target;

    View view;
    target.txtCardName = Utils.findRequiredViewAsType(source, R.id.txt_card_name, "field 'txtCardName'", TextView.class);
    target.listCard = Utils.findRequiredViewAsType(source, R.id.list_card, "field 'listCard'", RecyclerView.class);
    // The add-card row binds a method only, so this field is the one reference unbind can use to
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.ll_add_card, "method 'addCard'");
    addCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCard();
      }
    });
  }

  @Override
  public void unbind() {
    CardListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCardName = null;
    target.listCard = null;

    addCardView.setOnClickListener(null);
    addCardView = null;
  }
}
