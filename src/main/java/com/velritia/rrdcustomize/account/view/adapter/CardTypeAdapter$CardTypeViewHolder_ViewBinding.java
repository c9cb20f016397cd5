/*
 * Finds the name label, the row layout and the check mark of a card-type row and assigns them to
 * the holder's fields; unbind releases them.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class CardTypeAdapter$CardTypeViewHolder_ViewBinding implements Unbinder {
  private CardTypeAdapter.CardTypeViewHolder target;

  public CardTypeAdapter$CardTypeViewHolder_ViewBinding(CardTypeAdapter.CardTypeViewHolder target,
      View source) {
    this.target = target;

    target.txtCardName = Utils.findRequiredViewAsType(source, R.id.txt_card_name, "field 'txtCardName'", TextView.class);
    // ll_item must be a RelativeLayout in the row layout or this lookup fails with an exception;
    // the adapter changes this layout's border to show selection.
    target.mLLItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLLItem'", RelativeLayout.class);
    target.imgChecked = Utils.findRequiredViewAsType(source, R.id.img_checked, "field 'imgChecked'", ImageView.class);
  }

  @Override
  public void unbind() {
    CardTypeAdapter.CardTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of repeating the clear.
    this.target = null;

    target.txtCardName = null;
    target.mLLItem = null;
    target.imgChecked = null;
  }
}
