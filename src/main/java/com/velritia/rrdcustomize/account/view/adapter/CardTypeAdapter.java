/*
 * Shows the available VipCard types as selectable rows labelled by level name, highlighting one at
 * a time. setData replaces the card list. A tap records its position, hands the tapped VipCard to
 * the optional listener and then refreshes all rows so the highlight follows the tap. The first
 * row is highlighted until another one is tapped.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.VipCard;
import com.velritia.rrdcustomize.main.App.MainApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员卡类型
 */
public class CardTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<VipCard> mDatas = new ArrayList<>();
    private OnItemClickListener mOnClickListener;
    /**
     * Highlighted row index; setData does not reset it, unlike refreshData in the duration
     * adapter, so a new card list keeps the previous index.
     */
    private int currentPosition = 0;

    public void setOnClickListener(OnItemClickListener listener) {
        mOnClickListener = listener;
    }

    public void setData(List<VipCard> list) {
        mDatas.clear();
        if (list != null){
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but attachToRoot false, so RecyclerView adds the row itself;
        // the ViewGroup cast relies on the layout root being a ViewGroup.
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_type, parent, false);
        return new CardTypeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof CardTypeViewHolder) {
            CardTypeViewHolder typeViewHolder = (CardTypeViewHolder) holder;

            final VipCard card = mDatas.get(position);

            typeViewHolder.txtCardName.setText(card.getLevel_name());
            typeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // currentPosition is updated before the callback, so the listener runs with
                    // the new selection already stored; the full refresh afterwards restyles every
                    // row.
                    currentPosition = position;

                    if (mOnClickListener != null) {
                        mOnClickListener.onItemClick(card);
                    }

                    notifyDataSetChanged();
                }
            });

            // The selected row gets the big-radius red border on its whole layout plus the check
            // mark, and every other row is reset to the gray border, because holders are recycled
            // between positions.
            if (position == currentPosition) {
                typeViewHolder.txtCardName.setTextColor(MainApp.getContext().getResources().getColor(R.color.main_color));
                typeViewHolder.mLLItem.setBackgroundDrawable(MainApp.getContext().getResources().getDrawable(R.drawable.bg_white_red_border_big_radius));
                typeViewHolder.imgChecked.setVisibility(View.VISIBLE);
            } else {
                typeViewHolder.txtCardName.setTextColor(MainApp.getContext().getResources().getColor(R.color.light_gray));
                typeViewHolder.mLLItem.setBackgroundDrawable(MainApp.getContext().getResources().getDrawable(R.drawable.bg_white_gray_border_big_radius));
                typeViewHolder.imgChecked.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class CardTypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_card_name)
        TextView txtCardName;
        @BindView(R.id.ll_item)
        RelativeLayout mLLItem;
        @BindView(R.id.img_checked)
        ImageView imgChecked;

        CardTypeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 会员卡类型点击
     */
    public interface OnItemClickListener{
        void onItemClick(VipCard card);
    }
}
