/*
 * Shows the bonus records from the adapter's own list. refreshData replaces the contents and
 * addData appends a page, and each ends with a full notifyDataSetChanged. Each row shows the order
 * number, a colored settlement state, the bonus prefixed with ¥, and the creation time as given.
 */
package com.velritia.rrdcommon.business.account.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.account.model.ProfitBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益列表: order number, settlement state, bonus and time of each order.
 */
public class ProfitListAdapter extends RecyclerView.Adapter<ProfitListAdapter.ProfitViewHolder> {

    private List<ProfitBean> mDatas = new ArrayList<>();

    /**
     * Replaces the list. A null list clears it.
     */
    public void refreshData(List<ProfitBean> list) {
        mDatas.clear();
        addData(list);
    }

    /**
     * Appends after the current rows. A null list leaves the rows as they are but still triggers a
     * redraw, which refreshData relies on to show an emptied list.
     */
    public void addData(List<ProfitBean> list) {
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ProfitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProfitViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ProfitViewHolder holder, int position) {
        ProfitBean data = mDatas.get(position);
        holder.txtOrderNum.setText(data.getOrder_sn());
        // 0 待结算, 1 已结算, 2 已退单, in blue, red and gray.
        int color = R.color.blue;
        String state = "待结算";
        if (data.getStatus() == 1) {
            color = R.color.red;
            state = "已结算";
        } else if (data.getStatus() == 2) {
            color = R.color.light_gray;
            state = "已退单";
        }
        // setTextColor takes a color value, not a resource id, so the id chosen above is first
        // resolved through the row's Resources.
        holder.txtOrderState.setTextColor(holder.itemView.getResources().getColor(color));
        holder.txtOrderState.setText(state);
        holder.txtOrderAmount.setText("¥" + data.getShow_bonus());
        holder.txtOrderTime.setText(data.getCreated_at());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ProfitViewHolder extends RecyclerView.ViewHolder {
        TextView txtOrderNum;
        TextView txtOrderState;
        TextView txtOrderAmount;
        TextView txtOrderTime;

        ProfitViewHolder(View view) {
            super(view);
            txtOrderNum = view.findViewById(R.id.txt_order_num);
            txtOrderState = view.findViewById(R.id.txt_order_state);
            txtOrderAmount = view.findViewById(R.id.txt_order_amount);
            txtOrderTime = view.findViewById(R.id.txt_order_time);
        }
    }
}
