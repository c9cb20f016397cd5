/*
 * Lists the membership durations of a VipCard as selectable rows with one highlighted choice.
 * refreshData replaces the months and resets the selection to the first row. A tap stores that
 * row's position in currentPosition, redraws every row so only the new one is highlighted, then
 * passes the chosen MonthBean to the registered listener.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.VipCard;
import com.velritia.rrdcustomize.main.App.MainApp;

import java.util.ArrayList;
import java.util.List;

public class CardTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<VipCard.MonthBean> mDatas = new ArrayList<>();
    private OnItemClickListener mOnClickListener;
    /**
     * Index of the highlighted row, read on every bind and written by row clicks; it is 0 both at
     * the start and after each refreshData.
     */
    private int currentPosition= 0;

    public void setOnClickListener(OnItemClickListener listener) {
        mOnClickListener = listener;
    }

    public void refreshData(List<VipCard.MonthBean> list) {
        mDatas.clear();
        //刷新会员时长默认选中第一个
        currentPosition=0;
        if (list != null){
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_time, parent, false);
        return new CardTimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * position is final because the click listener captures it; notifyDataSetChanged rebinds every
     * row, so each row's listener is renewed with its current position.
     */
    private void bindItemView(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof CardTimeViewHolder) {
            CardTimeViewHolder timeViewHolder = (CardTimeViewHolder) holder;

            final VipCard.MonthBean monthBean = mDatas.get(position);

            // The label is the member_time value followed by the month unit, e.g. a value of 3
            // shows as 3个月.
            timeViewHolder.txtCardTime.setText(monthBean.getMember_time()+"个月");

            timeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is stored and the redraw requested before the listener runs;
                    // the listener is optional and is skipped when unset.
                    currentPosition = position;
                    notifyDataSetChanged();

                    if (mOnClickListener != null){
                        mOnClickListener.onItemClick(monthBean);
                    }
                }
            });

            // Both branches set text color, border and mark, because recycled holders carry the
            // previous row's styling; leaving one out would show stale highlights.
            if (position==currentPosition) {
                timeViewHolder.txtCardTime.setTextColor(MainApp.getContext().getResources().getColor(R.color.main_color));
                timeViewHolder.txtCardTime.setBackgroundDrawable(MainApp.getContext().getResources().getDrawable(R.drawable.bg_white_red_border));
                timeViewHolder.imgSelected.setVisibility(View.VISIBLE);
            } else {
                timeViewHolder.txtCardTime.setTextColor(MainApp.getContext().getResources().getColor(R.color.light_gray));
                timeViewHolder.txtCardTime.setBackgroundDrawable(MainApp.getContext().getResources().getDrawable(R.drawable.bg_white_gray_border));
                timeViewHolder.imgSelected.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class CardTimeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_card_time)
        TextView txtCardTime;
        @BindView(R.id.img_selected)
        ImageView imgSelected;

        CardTimeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 会员时长点击
     */
    public interface OnItemClickListener{
        void onItemClick(VipCard.MonthBean monthBean);
    }
}
