/*
 * An adapter base that owns its item list: subclasses bind from mList, getItemCount follows its
 * size, and refresh copies the given items in and redraws the whole list.
 */
package com.velritia.rrdcommon.widget.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有数据列表mList的RecyclerView适配器
 */
public abstract class BaseRVAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> mList = new ArrayList<>();

    /**
     * 用新数据替换全部数据，null清空列表
     */
    public void refresh(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
