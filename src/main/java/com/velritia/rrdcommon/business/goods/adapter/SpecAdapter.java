/*
 * Lists a product's spec groups, one row per group, each showing the group name and a chip-style
 * list of its values, and reports which product variant the current choices pick. Each row gets a
 * SpecItemAdapter that is created once per position and kept in itemAdapters. Because of that, a
 * row's selection survives scrolling, and getSelectedProductBean can read every row's choice by
 * index. The item adapters share the same Product and redraw all rows through this adapter after a
 * tap.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.business.goods.model.Product;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpecAdapter extends RecyclerView.Adapter<SpecAdapter.SpecHolder> {

    private List<Product.GoodsPropsBean> goodsPropsBeanList;
    /**
     * Keyed by row position. Entries are only added, never removed, so they rely on
     * goodsPropsBeanList keeping its order and size.
     */
    private SparseArray<SpecItemAdapter> itemAdapters;
    private Product product;

    public SpecAdapter(Product product) {
        this.product = product;
        this.goodsPropsBeanList = product.getGoods_props();
        itemAdapters = new SparseArray<>();
    }

    @Override
    public SpecHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpecHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spec, parent, false));
    }

    @Override
    public void onBindViewHolder(SpecHolder holder, int position) {
        Context context = holder.itemView.getContext();
        Product.GoodsPropsBean gpsBean = goodsPropsBeanList.get(position);
        holder.tvSpecType.setText(gpsBean.getName());

        // A recycled holder keeps its layout manager, so one is attached only the first time the
        // holder is bound. Scrolling is turned off, so the values lay out as chips and do not
        // scroll on their own.
        if (holder.rvSpecList.getLayoutManager() == null)
            holder.rvSpecList.setLayoutManager(ChipsLayoutManager.newBuilder(context).setOrientation(ChipsLayoutManager.HORIZONTAL).setScrollingEnabled(false).build());

        // Creating an item adapter runs its status pass over the whole product. It is therefore
        // done once per position, and the same instance is reattached to any holder later bound
        // there.
        if (itemAdapters.get(position) == null) {
            SpecItemAdapter adapter = new SpecItemAdapter(this, product, gpsBean);
            itemAdapters.put(position, adapter);
        }
        holder.rvSpecList.setAdapter(itemAdapters.get(position));
    }

    @Override
    public int getItemCount() {
        return goodsPropsBeanList.size();
    }

    class SpecHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_spec_type)
        TextView tvSpecType;

        @BindView(R2.id.rv_spec_list)
        RecyclerView rvSpecList;

        SpecHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds a "propId:valueId" key from each row's selection. For example, selections 10:3 and
     * 11:7 give "10:3" and "11:7". Returns null if any row has no selection or its status is not
     * "1". Otherwise returns the first product whose props string holds every key as one of its
     * own keys. Every row is read, by position; a row not bound yet has no selection.
     */
    public Product.ProductsBean getSelectedProductBean() {
        List<String> gpsB = new ArrayList<>();
        for (int i = 0; i < goodsPropsBeanList.size(); i++) {
            SpecItemAdapter itemAdapter = itemAdapters.get(i);
            Product.GoodsPropsBean.GpsBean gpsBean = itemAdapter == null ? null : itemAdapter.getSelGpsBean();
            if (gpsBean == null || !gpsBean.getStatus().equals("1")) {
                return null;
            } else {
                gpsB.add(gpsBean.getParentId() + ":" + gpsBean.getProp_vid());
            }
        }
        List<Product.ProductsBean> productsBeans = product.getProducts();
        for (Product.ProductsBean productsBean : productsBeans) {
            boolean jump = false;
            // Each key must be one of the product's own keys, so "1:1" does not match "1:11".
            List<String> productKeys = Arrays.asList(productsBean.getProps().split("[^\\w:]+"));
            // For example, props "10:3;11:7" splits into ["10:3", "11:7"], so the keys "10:3" and
            // "11:7" both match and that product is returned. A product lacking "11:7" is skipped.
            for (String s : gpsB) {
                if (productKeys.contains(s) == false) {
                    jump = true;
                }
            }
            if (jump == false) {
                return productsBean;
            }
        }
        return null;
    }
}
