/*
 * Reuses the grid adapter's data, binding and click handling, and changes only the cell layout to
 * a list row.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velritia.rrdcustomize.R;

/**
 * 首页推荐模块，列表展示，数据和点击同宫格
 */
public class IndexListGoodsAdapter extends IndexGridGoodsAdapter {

    @NonNull
    @Override
    public IndexGridGoodsAdapter.OrderListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Here OrderListViewHolder means the nested subclass below, so binding goes through that
        // subclass's binder.
        return new OrderListViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_index_list_goods, parent, false));
    }

    /**
     * This name hides the parent's holder name inside this class.
     */
    static class OrderListViewHolder extends IndexGridGoodsAdapter.OrderListViewHolder {
        OrderListViewHolder(View itemView) {
            super(itemView);
        }
    }
}
