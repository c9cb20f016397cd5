/*
 * Shows a RecyclerView list of orders, one item_order_list row per OrderBean. Each row has its
 * status, totals, a nested list of the order's goods and action buttons. Callers fill the list
 * through refreshData or addData and get button presses through the OnItemClickListener given to
 * setOnClickListener. Each bind runs setViewData for texts, the nested adapter and the row tap,
 * then setOrderBtn for the buttons. A row tap opens WebActivity on the order's detail URL, and
 * each action button reports a numeric code.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.OrderBean;
import com.velritia.rrdcustomize.main.App.MainApp;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Never reassigned. refreshData and addData change its contents, and getItemCount reports its
     * size.
     */
    private List<OrderBean> mDatas = new ArrayList<>();

    /**
     * May stay null. Every button listener checks it first, so presses are dropped until
     * setOnClickListener is called.
     */
    private OnItemClickListener mOnClickListener;


    /*********************************************************************************
     *
     *  setting
     *
     **********************************************************************************/
    public void setOnClickListener(OnItemClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /*********************************************************************************
     *
     *  data
     *
     **********************************************************************************/
    public void refreshData(List<OrderBean> datas) {
        // Clears before copying, so a null argument leaves an empty list, and notifyDataSetChanged
        // then redraws every row.
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addData(List<OrderBean> datas) {

        // Appends after the existing orders with no null check, so datas must be non-null. The
        // whole list is redrawn, not only the new range.
        mDatas.addAll(datas);

        notifyDataSetChanged();
    }

    /*********************************************************************************
     *
     *  viewholder && bind itemview
     *
     **********************************************************************************/
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);
        return new OrderListViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Any exception while binding one row is printed and swallowed. The row keeps whatever the
        // recycled holder showed before, and the list keeps scrolling.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void bindItemView(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof OrderListViewHolder) {
            OrderListViewHolder orderHolder = (OrderListViewHolder) holder;

            final OrderBean bean = mDatas.get(position);
            setViewData(orderHolder, bean);
            setOrderBtn(orderHolder, bean);
        }

    }

    private void setViewData(final OrderListViewHolder viewHolder, final OrderBean orderBean) {

        // A null bean returns before any view is touched.
        if (orderBean == null) {
            return;
        }

        viewHolder.txtOrderNum.setText(orderBean.getOrder_sn());

        String order_status_text;
        // A refund_status of exactly "0" shows the order status text. Any other value, null
        // included, shows the refund text; for example, "2" displays getRefund_finished_txt().
        if ("0".equals(orderBean.getRefund_status())){
            order_status_text = orderBean.getOrder_status_text();
        }else {
            order_status_text = orderBean.getRefund_finished_txt();
        }
        viewHolder.txtOrderState.setText(order_status_text);

        // Only the two literal status texts compared here turn the label light gray; every other
        // text, null included, is red.
        if ("已关闭".equals(order_status_text) || "已退款".equals(order_status_text)) {
            viewHolder.txtOrderState.setTextColor(MainApp.getContext().getResources().getColor(R.color.light_gray));
        } else {
            viewHolder.txtOrderState.setTextColor(MainApp.getContext().getResources().getColor(R.color.red));
        }
        viewHolder.mTxtGoodsSum.setText("共" + orderBean.getGoods_num() + "件商品 合计：");
        viewHolder.mOrderAmount.setText(StringUtil.parseAmountToStr(orderBean.getAmount()));
        viewHolder.mTxtDeliveryAmount.setText("(含运费¥" + orderBean.getShipment_fee() + ")");

        // A new adapter and layout manager are made on every bind, so the nested list never keeps
        // state from the order this recycled row showed before.
        OrderGoodsAdapter adapter = new OrderGoodsAdapter();
        viewHolder.goodsList.setLayoutManager(new LinearLayoutManager(viewHolder.itemView.getContext()));
        viewHolder.goodsList.setAdapter(adapter);
        adapter.refreshData(orderBean.getGoods());

        // Replaced on each bind, so the captured orderBean is the one now shown. Taps that
        // AppTools.isFastDoubleClick flags are ignored; otherwise WebActivity opens with the
        // detail URL and title extras.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppTools.isFastDoubleClick()) {
                    Intent intent = new Intent(viewHolder.itemView.getContext(), WebActivity.class);
                    intent.putExtra("param_url", orderBean.getDetail_url());
                    intent.putExtra("param_title", "订单详情");
                    viewHolder.itemView.getContext().startActivity(intent);
                }
            }
        });

    }

    private void setOrderBtn(OrderListViewHolder holder, final OrderBean orderBean) {
        // A button is VISIBLE only when its flag is exactly "1": btnDelaySend follows
        // btn_delaySend, btnRemindSend follows btn_deliver and btnSend follows btn_receipt. Null
        // or any other value hides it.
        if ("1".equals(orderBean.getBtn_delaySend())) {
            holder.btnDelaySend.setVisibility(View.VISIBLE);
        } else {
            holder.btnDelaySend.setVisibility(View.GONE);
        }

        if ("1".equals(orderBean.getBtn_deliver())) {
            holder.btnRemindSend.setVisibility(View.VISIBLE);
        } else {
            holder.btnRemindSend.setVisibility(View.GONE);
        }

        if ("1".equals(orderBean.getBtn_receipt())) {
            holder.btnSend.setVisibility(View.VISIBLE);
        } else {
            holder.btnSend.setVisibility(View.GONE);
        }

        // The container is hidden only when all four flags read exactly "0". btn_toPay counts
        // here, and btn_viewLogistics does not. Example: three flags "0" and btn_deliver null keep
        // it VISIBLE with those three buttons GONE.
        if ("0".equals(orderBean.getBtn_delaySend()) && "0".equals(orderBean.getBtn_toPay()) &&
                "0".equals(orderBean.getBtn_receipt()) && "0".equals(orderBean.getBtn_deliver())) {
            holder.mRlAction.setVisibility(View.GONE);
        } else {
            holder.mRlAction.setVisibility(View.VISIBLE);
        }

        if ("1".equals(orderBean.getBtn_viewLogistics())) {
            holder.btnLogistics.setVisibility(View.VISIBLE);
        } else {
            holder.btnLogistics.setVisibility(View.GONE);
        }

        // Listeners are set on every bind, replacing the previous ones, so each press reports the
        // order now in the row. The codes 1, 2, 3 and 5 match the interface comment.
        holder.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onActionBtnClick(1, orderBean);
                }
            }
        });

        holder.btnDelaySend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onActionBtnClick(2, orderBean);
                }
            }
        });

        holder.btnRemindSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onActionBtnClick(3, orderBean);
                }
            }
        });

        holder.btnLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onActionBtnClick(5, orderBean);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * ButterKnife.bind fills the fields in the constructor. They are package-private so the
     * binding class can assign them.
     */
    public static class OrderListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_order_num)
        TextView txtOrderNum;
        @BindView(R.id.txt_order_state)
        TextView txtOrderState;
        @BindView(R.id.txt_order_amount)
        TextView mOrderAmount;
        @BindView(R.id.txt_delivery_amount)
        TextView mTxtDeliveryAmount;
        @BindView(R.id.txt_goods_sum)
        TextView mTxtGoodsSum;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.lis_goods)
        RecyclerView goodsList;
        @BindView(R.id.rl_action)
        LinearLayout mRlAction;
        @BindView(R.id.btn_delay_send)
        TextView btnDelaySend;
        @BindView(R.id.btn_remind_send)
        TextView btnRemindSend;
        @BindView(R.id.btn_send)
        TextView btnSend;
        @BindView(R.id.btn_logistics)
        TextView btnLogistics;

        public OrderListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(OrderBean orderBean);

        /**
         * 1 立即发货
         * 2 延时发货
         * 3 提醒发货
         * 5 查看物流
         */
        void onActionBtnClick(int status, OrderBean orderBean);
    }
}
