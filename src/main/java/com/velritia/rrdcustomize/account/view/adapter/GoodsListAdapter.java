/*
 * Shows the goods of one team order in a RecyclerView. setData copies the given goods into the
 * adapter's own list and asks for a full redraw, onCreateViewHolder inflates item_team_order_goods
 * for each row, and onBindViewHolder fills that row from the goods at its position. The holder's
 * four views are bound by ButterKnife from that row layout, so their ids must stay in it.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.TeamOrderBean;
import com.velritia.rrdcustomize.main.constant.URLConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单商品: photo, name, price and quantity of each goods in an order.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsListViewHolder> {

    /**
     * The adapter keeps its own ArrayList and setData copies entries into it, so later changes to
     * the caller's list are not shown until setData is called again.
     */
    private List<TeamOrderBean.GoodsBean> mDatas = new ArrayList<>();

    /**
     * Replaces the list. A null list clears it.
     */
    public void setData(List<TeamOrderBean.GoodsBean> list) {
        mDatas.clear();
        if (list != null) {
            mDatas.addAll(list);
        }
        // Redraws every row, since no finer change is reported.
        notifyDataSetChanged();
    }

    @Override
    public GoodsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_order_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsListViewHolder holder, int position) {
        // position is always below getItemCount, which is mDatas.size(), so the lookup stays in
        // range.
        TeamOrderBean.GoodsBean goods = mDatas.get(position);
        holder.ivPhoto.setImageURI(URLConstant.parseImageUrl(goods.getImg()));
        holder.tvGoodsName.setText(goods.getTitle());
        // Price and quantity are shown as given with a prefix, e.g. price "12.50" shows "￥12.50"
        // and quantity "3" shows "x3".
        holder.tvPrice.setText("￥" + goods.getPrice());
        holder.tvCount.setText("x" + goods.getQuantity());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class GoodsListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        RrdDraweeView ivPhoto;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_count)
        TextView tvCount;

        GoodsListViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view; without this they stay null and
            // onBindViewHolder fails.
            ButterKnife.bind(this, view);
        }
    }
}
