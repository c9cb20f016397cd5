/*
 * Lists a product's free-postage entries with the same row layout and holder as
 * DiscountInfoAdapter, binding each entry's title and content. setData replaces the list and
 * redraws.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 包邮信息，与优惠信息同一行样式
 */
public class FeePostAdapter extends RecyclerView.Adapter<DiscountInfoAdapter.ViewHolder> {

    private List<GoodsInfo.FeePostageBean> mDatas = new ArrayList<>();

    public void setData(List<GoodsInfo.FeePostageBean> datas) {
        // Stored by reference; it must be non-null, since getItemCount reads its size.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public DiscountInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses DiscountInfoAdapter's holder, whose ids tv_tip_title and tv_tip_content come from
        // item_goods_tip.
        return new DiscountInfoAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_tip, parent, false));
    }

    @Override
    public void onBindViewHolder(DiscountInfoAdapter.ViewHolder holder, int position) {
        GoodsInfo.FeePostageBean bean = mDatas.get(position);
        holder.title.setText(bean.getTitle());
        holder.content.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
