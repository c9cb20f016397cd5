/*
 * A RecyclerView subclass with no added behavior, paired with a nested adapter base that owns its
 * item list. The adapter passes creation and binding to two abstract methods, supplying a Context
 * and, for binding, the item at that position, so subclasses never read the list directly. refresh
 * replaces all items and redraws everything, while load appends a page and announces only the
 * inserted range.
 */
package com.velritia.rrdcommon.widget.ezrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 配合EZAdapter使用的列表
 */
public class EZRecyclerView extends RecyclerView {

    public EZRecyclerView(Context context) {
        super(context);
    }

    public EZRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EZRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 持有数据的适配器：refresh替换全部数据（下拉刷新），load追加一页（加载更多）。
     * 子类只需创建和绑定ViewHolder。
     */
    public abstract static class EZAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        private final List<T> mData = new ArrayList<>();

        public abstract VH ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context);

        public abstract void ezOnBindViewHolder(VH holder, int position, Context context, T obj);

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return ezOnCreateViewHolder(parent, viewType, parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            // Looks up the item by adapter position; the context comes from the holder's own view.
            ezOnBindViewHolder(holder, position, holder.itemView.getContext(), mData.get(position));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * 用新数据替换全部数据，null清空列表
         */
        public void refresh(List<T> list) {
            mData.clear();
            if (list != null) {
                mData.addAll(list);
            }
            notifyDataSetChanged();
        }

        /**
         * 在末尾追加一页数据
         */
        public void load(List<T> list) {
            // A null or empty page is ignored, so no empty insert is announced.
            if (list == null || list.isEmpty()) {
                return;
            }
            int start = mData.size();
            mData.addAll(list);
            // Announces only the new range: with 20 items and a page of 10, positions 20 to 29 are
            // inserted and the existing rows are not rebound.
            notifyItemRangeInserted(start, list.size());
        }
    }
}
