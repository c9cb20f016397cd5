/*
 * RecyclerView adapter that lists the line items of one order, taken from OrderDetailBeanForKst.
 * It keeps its own list: refreshData copies the given items in and redraws everything. Each row
 * shows the item's image, name, props, price and quantity.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.OrderDetailBeanForKst;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单内的商品
 */
public class OrderGoodsAdapter extends RecyclerView.Adapter<OrderGoodsAdapter.OrderListViewHolder> {

    /**
     * The adapter owns this list. It starts empty and is never null, so getItemCount is always
     * valid.
     */
    private List<OrderDetailBeanForKst.OrderGoodsBean> mDatas = new ArrayList<>();

    public void refreshData(List<OrderDetailBeanForKst.OrderGoodsBean> datas) {
        // Clears the list and then copies the items in, so later changes to the caller's list do
        // not change the rows; passing null leaves the list empty.
        mDatas.clear();
        if (datas != null) mDatas.addAll(datas);
        // Redraws the whole list, with no per-item change events.
        notifyDataSetChanged();
    }

    @Override
    public OrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderListViewHolder holder, int position) {
        OrderDetailBeanForKst.OrderGoodsBean bean = mDatas.get(position);
        // The stored image path goes through parseImageUrl before it is loaded.
        holder.mGoodsImg.setImageURI(URLConstant.parseImageUrl(bean.getGoods_img()));
        holder.mTxtGoodsName.setText(bean.getGoods_name());
        holder.mGoodsRemarks.setText(bean.getProps());
        holder.mGoodsPrice.setText("¥" + bean.getPrice());
        holder.mTxtGoodNum.setText("x" + bean.getQuantity());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The ButterKnife binding in the constructor needs item_order_goods to contain all five ids.
     */
    public static class OrderListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_goods)
        SimpleDraweeView mGoodsImg;
        @BindView(R.id.txt_goods_remarks)
        TextView mGoodsRemarks;
        @BindView(R.id.txt_goods_price)
        TextView mGoodsPrice;
        @BindView(R.id.txt_goods_num)
        TextView mTxtGoodNum;
        @BindView(R.id.txt_goods_name)
        TextView mTxtGoodsName;

        public OrderListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
