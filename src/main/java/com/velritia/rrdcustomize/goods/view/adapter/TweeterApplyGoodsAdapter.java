/*
 * Draws GoodsInfo items in the same grid and list layouts as the search results but shows only
 * photo, name and price, and hides the cart icon. It opens the detail page itself, with no
 * presenter, and sends the same extras as SearchGoodsPresenter plus threshold "1". As in
 * SearchGoodsAdapter, listType is the view type for every position, and changing it rebuilds the
 * rows.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.constant.URLConstant;

/**
 * 推客申请(门槛)商品，listType 1 网格，2 列表。详情页以 threshold "1" 打开
 */
public class TweeterApplyGoodsAdapter extends EZRecyclerView.EZAdapter<GoodsInfo, TweeterApplyGoodsAdapter.SearchGoodsHolder> {

    /**
     * 1 selects the grid layout; any other value selects the list layout.
     */
    private int listType = 1;

    public void setListType(int listType) {
        this.listType = listType;
        // A full refresh is needed so that existing rows are recreated with the new view type.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return listType;
    }

    @Override
    public SearchGoodsHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context mContext) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only viewType 1 gives a grid cell; every other value gives a list row.
        SearchGoodsHolder holder = viewType == 1
                ? new SearchGoodsGridHolder(inflater.inflate(R.layout.item_search_goods_grid, parent, false))
                : new SearchGoodsListHolder(inflater.inflate(R.layout.item_search_goods_list, parent, false));
        // The cart icon is hidden once, when the holder is created. No bind ever shows it again,
        // so recycled rows keep it hidden. Both layouts must contain iv_shopping_cart.
        holder.itemView.findViewById(R.id.iv_shopping_cart).setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void ezOnBindViewHolder(final SearchGoodsHolder holder, int position, Context mContext, final GoodsInfo obj) {
        holder.ivPhoto.setImageURI(URLConstant.parseImageUrl(obj.getImg()));
        holder.tvGoodsName.setText(obj.getTitle());
        holder.tvPrice.setText("￥" + obj.getPrice());
        // The listener is set again on every bind so that it captures the item this row shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppTools.isFastDoubleClick()) return;
                // The item view's context starts the activity, so no activity reference is needed.
                Intent intent = new Intent(holder.itemView.getContext(), GoodsInfoActivity.class);
                intent.putExtra("param_url", URLConstant.GOODS_DETAILS_URL + obj.getId());
                intent.putExtra("goodsId", obj.getId());
                // The threshold extra is the only one that differs from the detail intent
                // SearchGoodsPresenter sends.
                intent.putExtra("threshold", "1");
                intent.putExtra("param_support_share", true);
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Only photo, name and price are bound; the old-price and sold-count views in the shared
     * layouts stay as inflated.
     */
    public static class SearchGoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        RrdDraweeView ivPhoto;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        SearchGoodsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class SearchGoodsGridHolder extends SearchGoodsHolder {
        @BindView(R.id.grid_container)
        View gridContainer;

        SearchGoodsGridHolder(View itemView) {
            super(itemView);
        }
    }

    public static class SearchGoodsListHolder extends SearchGoodsHolder {
        @BindView(R.id.v_divider)
        View vDivider;

        SearchGoodsListHolder(View itemView) {
            super(itemView);
        }
    }
}
