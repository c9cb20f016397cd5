/*
 * Lists a product's discount entries, one row per entry showing its title and content in the
 * shared item_goods_tip layout. setData swaps in a new list and redraws all rows.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品优惠信息
 */
public class DiscountInfoAdapter extends RecyclerView.Adapter<DiscountInfoAdapter.ViewHolder> {

    private List<GoodsInfo.DiscountInfoBean> mDatas = new ArrayList<>();

    public void setData(List<GoodsInfo.DiscountInfoBean> datas) {
        // The list is kept by reference, not copied, and must not be null because getItemCount
        // reads its size.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_tip, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsInfo.DiscountInfoBean bean = mDatas.get(position);
        holder.title.setText(bean.getTitle());
        holder.content.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Static and package-visible so FeePostAdapter can reuse this holder for the same row layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_tip_title);
            content = itemView.findViewById(R.id.tv_tip_content);
        }
    }
}
