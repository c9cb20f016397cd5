/*
 * Lists withdrawal cards and ticks the one passed to setCardBean. The adapter keeps its own copy
 * of the cards plus the selected card, and both setters redraw the whole list. Taps and long
 * presses on a row go to one OnItemClickListener, which decides what they mean; with no listener
 * set they do nothing.
 */
package com.velritia.rrdcommon.business.withdraw.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.constant.BaseURLConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现银行卡列表，当前选中的卡打勾
 */
public class BankCardListAdapter extends RecyclerView.Adapter<BankCardListAdapter.CardViewHolder> {

    /**
     * Owned by the adapter and never null; refreshData empties and refills it.
     */
    private final List<CardBean> mDatas = new ArrayList<>();
    /**
     * The card to tick, matched by id, so a different instance with the same id still counts as
     * selected.
     */
    private CardBean mCardBean;
    private OnItemClickListener mListener;

    public void setOnClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * The items are copied, since BankCardManager empties the list it hands out when it is cleared.
     */
    public void refreshData(List<CardBean> list) {
        mDatas.clear();
        // A null list leaves the adapter empty.
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setCardBean(CardBean cardBean) {
        mCardBean = cardBean;
        notifyDataSetChanged();
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_card, parent, false));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        final CardBean cardBean = mDatas.get(position);
        // Relative icon paths become full image URLs, and full URLs pass through.
        holder.imgCard.setImageURI(BaseURLConstant.parseImageUrl(cardBean.getUrl()));
        holder.txtCardName.setText(cardBean.getDisplayInfo());
        // Compared by id: with selected id "7", only the row whose card id is "7" shows the tick;
        // other rows use INVISIBLE, which keeps their space so the row layout does not shift.
        holder.imgSelected.setVisibility(mCardBean != null && cardBean.getId().equals(mCardBean.getId()) ? View.VISIBLE : View.INVISIBLE);
        // Listeners are set on every bind because recycled rows show different cards; each one
        // captures this row's card.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(cardBean);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onItemLongClick(cardBean);
                }
                // Returning true consumes the long press, so a normal click does not also fire.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imgCard;
        TextView txtCardName;
        ImageView imgSelected;

        CardViewHolder(View view) {
            super(view);
            imgCard = view.findViewById(R.id.img_card);
            txtCardName = view.findViewById(R.id.txt_card_name);
            imgSelected = view.findViewById(R.id.img_selected);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CardBean cardBean);

        void onItemLongClick(CardBean cardBean);
    }
}
