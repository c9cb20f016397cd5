/*
 * Finds the month label and the selection mark of a card-duration row in the row view and assigns
 * them to the holder; unbind clears both and throws if it is called a second time.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class CardTimeAdapter$CardTimeViewHolder_ViewBinding implements Unbinder {
  private CardTimeAdapter.CardTimeViewHolder target;

  public CardTimeAdapter$CardTimeViewHolder_ViewBinding(CardTimeAdapter.CardTimeViewHolder target,
      View source) {
    this.target = target;

    // Both lookups fail with an exception if the row layout lacks the id or the view has another
    // type.
    target.txtCardTime = Utils.findRequiredViewAsType(source, R.id.txt_card_time, "field 'txtCardTime'", TextView.class);
    target.imgSelected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'imgSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    CardTimeAdapter.CardTimeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCardTime = null;
    target.imgSelected = null;
  }
}
