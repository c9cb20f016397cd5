/*
 * Lists goods search results, each row showing a title, an image loaded from the parsed image url,
 * and a check icon. The icon is the selected one only for rows whose id equals the goodsId given
 * at construction. The list can be replaced with setData, refilled with refreshData or extended
 * with addData, and each of these redraws every row. Row taps pass through a fast-double-click
 * guard before reaching the item click listener.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.business.discover.model.SearchGoodsBean;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list. setData stores the caller's list itself, so later calls to
     * refreshData or addData change that same list.
     */
    private List<SearchGoodsBean> mDatas;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Id of the goods to mark as selected. The no-argument constructor leaves it null, and then
     * equals never matches, so no row is marked.
     */
    private String goodsId;

    public SearchGoodsAdapter() {
        initData();
    }

    public SearchGoodsAdapter(String goodsId) {
        this.goodsId = goodsId;
        initData();
    }

    private void initData() {
        mDatas = new ArrayList<>();
    }

    public void setData(List<SearchGoodsBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Copies the results into the current list, so a null argument simply empties it.
     */
    public void refreshData(List<SearchGoodsBean> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list. Unlike refreshData it has no null check, so datas must not be
     * null.
     */
    public void addData(List<SearchGoodsBean> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_search_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A failure while binding one row, for example a bean with a null id, is handed to
        // ExceptionUtil, and the other rows still bind.
        try {
            bindItemView(holder,position);
        } catch (Exception e) {
            ExceptionUtil.showException(e);
        }
    }

    private void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            Context context = holder.itemView.getContext();
            ViewHolder vh = (ViewHolder) holder;
            SearchGoodsBean bean = mDatas.get(position);
            vh.tvName.setText(bean.getTitle());
            GlideUtil.loadImage(context, BaseURLConstant.parseImageUrl(bean.getImg()), vh.ivImg);
            // Rows whose id equals goodsId get the selected icon, and every other row gets the
            // unselected one. Both branches set an icon, so a reused row never keeps a stale
            // check.
            if (bean.getId().equals(this.goodsId)) {
                vh.ivCheck.setImageResource(R.mipmap.selected);
            } else {
                vh.ivCheck.setImageResource(R.mipmap.unselected);
            }

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppTools.isFastDoubleClick()) { //不是快速点击的情况下才允许操作
                        return;
                    }
                    if (onItemClickListener != null) {
                        // Reports the bean and the position captured when this row was bound.
                        onItemClickListener.onItemClick(bean, position);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.ivCheck)
        ImageView ivCheck;
        @BindView(R2.id.ivImg)
        ImageView ivImg;
        @BindView(R2.id.tvName)
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SearchGoodsBean searchGoodsBean, int position);
    }

}
