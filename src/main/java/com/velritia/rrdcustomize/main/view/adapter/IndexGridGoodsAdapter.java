/*
 * Shows home goods items as cells with an image, a title and a ￥-prefixed price. Tapping a cell
 * passes the item's URL to IndexUrlJumper.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velritia.rrdcommon.business.account.model.IndexBean;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcustomize.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页商品模块，宫格展示
 */
public class IndexGridGoodsAdapter extends RecyclerView.Adapter<IndexGridGoodsAdapter.OrderListViewHolder> {

    private List<IndexBean.Item> mData = new ArrayList<>();

    /**
     * Copies the given list, and null clears the grid.
     */
    public void refreshData(List<IndexBean.Item> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OrderListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderListViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_index_grid_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderListViewHolder holder, int position) {
        final IndexBean.Item item = mData.get(position);
        holder.mGoodsImg.setImageURI(BaseURLConstant.parseImageUrl(item.getImg()));
        holder.mTxtGoodsName.setText(item.getTitle());
        // The price is shown exactly as the item gives it, with only the ￥ sign added.
        holder.mGoodsPrice.setText("￥" + item.getPrice());
        // The listener captures the item of this bind, so a recycled holder opens the item it
        // currently shows.
        holder.itemView.setOnClickListener(v -> IndexUrlJumper.jump(v.getContext(), item.getUrl()));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class OrderListViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mGoodsImg;
        TextView mTxtGoodsName;
        TextView mGoodsPrice;

        OrderListViewHolder(View itemView) {
            super(itemView);
            // Binds through the binder named after the runtime class, so a subclass gets its own.
            ButterKnife.bind(this, itemView);
        }
    }
}
