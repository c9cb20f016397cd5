/*
 * Search-result adapter that draws GoodsInfo items either as grid cells or as list rows and passes
 * taps to SearchGoodsPresenter. listType is returned as the view type for every position, so
 * setListType followed by a full refresh rebuilds the rows with the other layout. The two holder
 * subclasses share the fields bound in SearchGoodsHolder. Tapping the cart icon requests the
 * product's SKU, and tapping the row opens the detail page.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.presenter.SearchGoodsPresenter;
import com.velritia.rrdcustomize.main.constant.URLConstant;

/**
 * 商品搜索结果，listType 1 网格，2 列表
 */
public class SearchGoodsAdapter extends EZRecyclerView.EZAdapter<GoodsInfo, SearchGoodsAdapter.SearchGoodsHolder> {

    private SearchGoodsPresenter presenter;
    /**
     * 1 selects the grid layout; any other value selects the list layout.
     */
    private int listType = 1;

    public SearchGoodsAdapter(SearchGoodsPresenter presenter) {
        this.presenter = presenter;
    }

    public void setListType(int listType) {
        this.listType = listType;
        // A full refresh is needed so that existing rows are recreated with the new view type.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // 网格与列表的 ViewHolder 不能互相复用
        return listType;
    }

    @Override
    public SearchGoodsHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context mContext) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only 1 gives a grid cell; 2, 0 or any other value gives a list row.
        if (viewType == 1) {
            return new SearchGoodsGridHolder(inflater.inflate(R.layout.item_search_goods_grid, parent, false));
        }
        return new SearchGoodsListHolder(inflater.inflate(R.layout.item_search_goods_list, parent, false));
    }

    @Override
    public void ezOnBindViewHolder(SearchGoodsHolder holder, int position, Context mContext, final GoodsInfo obj) {
        holder.ivPhoto.setImageURI(URLConstant.parseImageUrl(obj.getImg()));
        holder.tvGoodsName.setText(obj.getTitle());
        // Uses the full-width ￥ sign.
        holder.tvPrice.setText("￥" + obj.getPrice());
        // The original price is shown, with a strike-through, only when it is non-empty.
        if (StringUtil.isNotEmpty(obj.getOriginal_price())) {
            holder.tvOldPrice.setText("￥" + obj.getOriginal_price());
            // setFlags replaces all of the paint's flags with strike-through alone.
            holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // Cleared so that a recycled row does not keep the previous item's old price.
            holder.tvOldPrice.setText("");
        }
        holder.tvSoldCount.setText("已售" + obj.getTotal_csale());
        // Listeners are set again on every bind and capture this item's obj, so a recycled row
        // acts on the item it now shows.
        holder.ivShoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the cart asks the presenter for this item's SKU; repeat taps in quick
                // succession are ignored.
                if (!AppTools.isFastDoubleClick()) presenter.reqGoodsSKU(obj);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppTools.isFastDoubleClick()) presenter.toGoodsDetails(obj.getId());
            }
        });
    }

    public static class SearchGoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        RrdDraweeView ivPhoto;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.tv_sold_count)
        TextView tvSoldCount;
        @BindView(R.id.iv_shopping_cart)
        ImageView ivShoppingCart;

        /**
         * ButterKnife.bind works on the runtime class, so for the subclasses grid_container or
         * v_divider is bound too; each layout must contain the ids its holder needs.
         */
        SearchGoodsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for item_search_goods_grid, which must contain grid_container.
     */
    public static class SearchGoodsGridHolder extends SearchGoodsHolder {
        @BindView(R.id.grid_container)
        View gridContainer;

        SearchGoodsGridHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for item_search_goods_list, which must contain v_divider.
     */
    public static class SearchGoodsListHolder extends SearchGoodsHolder {
        @BindView(R.id.v_divider)
        View vDivider;

        SearchGoodsListHolder(View itemView) {
            super(itemView);
        }
    }
}
