/*
 * Lists credit records with page-by-page loading. setData empties the list and then reuses
 * addData, which appends a page and redraws. Each bound row shows the memo, the signed change in
 * colour and the time, and its click handler passes the record to the listener set through
 * setOnClickListener. The handler reads mOnClickListener when the row is tapped, not when it is
 * bound, so the listener may be set or replaced at any time.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.Integral;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分记录: memo, change (red with "+" when positive) and time. A tap hands the record to the
 * listener.
 */
public class IntegralListAdapter extends RecyclerView.Adapter<IntegralListAdapter.IntegralViewHolder> {

    private List<Integral> mDatas = new ArrayList<>();
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener mOnClickListener;

    public void setOnClickListener(OnItemClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Replaces the list. A null list clears it.
     */
    public void setData(List<Integral> list) {
        mDatas.clear();
        addData(list);
    }

    /**
     * Appends a page after the rows already held; a null page adds nothing but still triggers a
     * full redraw.
     */
    public void addData(List<Integral> list) {
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public IntegralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntegralViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral, parent, false));
    }

    @Override
    public void onBindViewHolder(IntegralViewHolder holder, int position) {
        final Integral integral = mDatas.get(position);
        holder.txtName.setText(integral.getMemo());
        // The credit text is parsed only to choose colour and sign and is shown unparsed: "5"
        // gives gain true and shows "+5" in red, while "-5" or "0" are shown as they are in light
        // black.
        boolean gain = StringUtil.parseFloat(integral.getCredit()) > 0;
        holder.txtAmount.setTextColor(holder.itemView.getResources().getColor(gain ? R.color.red : R.color.light_black));
        holder.txtAmount.setText(gain ? "+" + integral.getCredit() : integral.getCredit());
        holder.txtTime.setText(integral.getCreated_at());
        // A fresh listener is set on every bind so a recycled row reports the record it now shows,
        // captured as the final integral.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(integral);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class IntegralViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        TextView txtAmount;
        TextView txtTime;

        IntegralViewHolder(View view) {
            super(view);
            // Views are looked up by id in item_integral rather than bound with ButterKnife.
            txtName = view.findViewById(R.id.txt_balance_name);
            txtAmount = view.findViewById(R.id.txt_balance_amount);
            txtTime = view.findViewById(R.id.txt_time);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Integral integral);
    }
}
