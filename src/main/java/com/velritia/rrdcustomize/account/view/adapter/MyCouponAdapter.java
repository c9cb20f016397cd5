/*
 * Supplies coupon rows to an EZRecyclerView through its EZAdapter base, which hands each bind the
 * Coupon for that position along with a context. The adapter holds no list of its own; it only
 * inflates item_my_coupon and writes four text fields.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.Coupon;

/**
 * 我的代金券: amount, name, condition for use and validity.
 */
public class MyCouponAdapter extends EZRecyclerView.EZAdapter<Coupon, MyCouponAdapter.MyCouponHolder> {

    @Override
    public MyCouponHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context) {
        return new MyCouponHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_coupon, parent, false));
    }

    /**
     * coupon comes from the base adapter for this position. The amount gets a "￥" prefix and the
     * end time a "有效期至" prefix, so money "10" shows "￥10"; name and condition are shown as given.
     */
    @Override
    public void ezOnBindViewHolder(MyCouponHolder holder, int position, Context context, Coupon coupon) {
        holder.tvMoney.setText("￥" + coupon.getMoney());
        holder.tvName.setText(coupon.getName());
        holder.tvCondition.setText(coupon.getCondition());
        holder.tvTime.setText("有效期至" + coupon.getEnd_time());
    }

    static class MyCouponHolder extends RecyclerView.ViewHolder {
        TextView tvMoney;
        TextView tvName;
        TextView tvCondition;
        TextView tvTime;

        /**
         * Views are looked up by id in item_my_coupon.
         */
        MyCouponHolder(View view) {
            super(view);
            tvMoney = view.findViewById(R.id.tv_coupon_money);
            tvName = view.findViewById(R.id.tv_coupon_name);
            tvCondition = view.findViewById(R.id.tv_coupon_condition);
            tvTime = view.findViewById(R.id.tv_coupon_time);
        }
    }
}
