/*
 * Lists team orders in a RecyclerView, filling each row with order number, a colored state label,
 * the bonus amount and creation time, and opening an order detail screen when a row is tapped.
 * refreshData replaces the backing list and addData appends to it; both then redraw the whole
 * list. Binding goes from onBindViewHolder to bindItemView to setViewData, with exceptions caught
 * at the top so one bad row does not stop the others.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.TeamOrderBean;
import com.velritia.rrdcustomize.account.view.activity.TeamOrderDetailActivity;
import com.velritia.rrdcustomize.main.App.MainApp;

import java.util.ArrayList;
import java.util.List;

public class TeamOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TeamOrderBean> mDatas = new ArrayList<>();  // 获取的数据源
    private OnItemClickListener mOnClickListener;

    public void setOnClickListener(OnItemClickListener listener) {
        this.mOnClickListener = listener;
    }

    /**
     * A null list just clears the adapter, leaving it empty.
     */
    public void refreshData(List<TeamOrderBean> list) {
        mDatas.clear();
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Expects a non-null list; its items go after those already held.
     */
    public void addData(List<TeamOrderBean> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root is cast to ViewGroup, so the row layout's top element must be a ViewGroup or
        // the cast throws.
        ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_order_list, parent, false);
        return new OrderListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindItemView(holder, position);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderListViewHolder) {
            OrderListViewHolder viewHolder = (OrderListViewHolder) holder;
            TeamOrderBean data = mDatas.get(position);
            setViewData(viewHolder, data);
        }
    }

    /**
     * A null entry leaves the row showing whatever it displayed before.
     */
    private void setViewData(final OrderListViewHolder viewHolder, final TeamOrderBean data) {
        if (data == null) {
            return;
        }

        viewHolder.txtOrderNum.setText(data.getOrder_sn());
        String state = "";
        // Status 0, 1 and 2 each pick a text color and label; any other value sets an empty label
        // and keeps the text color the view already had.
        if (data.getStatus() == 0) {
            viewHolder.txtOrderState.setTextColor(MainApp.getContext().getResources().getColor(R.color.blue));
            state = "待结算";
        } else if (1 == data.getStatus()) {
            viewHolder.txtOrderState.setTextColor(MainApp.getContext().getResources().getColor(R.color.red));
            state = "已结算";
        } else if (2 == data.getStatus()) {//已退单
            viewHolder.txtOrderState.setTextColor(MainApp.getContext().getResources().getColor(R.color.light_gray));
            state = "已退单";
        }

        viewHolder.txtOrderState.setText(state);
        viewHolder.mOrderAmount.setText("¥" + data.getShow_bonus());
        viewHolder.mOrderTime.setText(data.getCreated_at());

        // A new listener is set on each bind, capturing this row's data, so a reused holder opens
        // the order it currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AppTools.isFastDoubleClick suppresses a second tap that comes too soon, so one
                // tap starts one detail screen; the order id is passed as a string extra under the
                // key id.
                if (!AppTools.isFastDoubleClick()) {
                    Intent intent = new Intent(viewHolder.itemView.getContext(), TeamOrderDetailActivity.class);
                    intent.putExtra("id", String.valueOf(data.getOrder_id()));
                    viewHolder.itemView.getContext().startActivity(intent);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class OrderListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_order_num)
        TextView txtOrderNum;
        @BindView(R.id.txt_order_state)
        TextView txtOrderState;
        @BindView(R.id.txt_order_amount)
        TextView mOrderAmount;
        @BindView(R.id.txt_order_time)
        TextView mOrderTime;

        public OrderListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for item and action-button taps on an order; setOnClickListener stores it in
     * mOnClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(TeamOrderBean data);

        void onActionBtnClick(int adapterPosition, TeamOrderBean data);
    }
}
