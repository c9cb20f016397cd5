/*
 * Shows withdrawal methods with icon and name and reports a tapped method to the listener given at
 * construction. Both the list and the listener are fixed in the constructor. The list is used as
 * passed, not copied, and nothing here changes it or calls a notify method. Icons are loaded with
 * Glide from the method's icon value.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawMethod;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.constant.URLConstant;

import java.util.List;

/**
 * 提现方式列表：图标和名称，点击即选中
 */
public class WithdrawMethodAdapter extends RecyclerView.Adapter<WithdrawMethodAdapter.WithdrawMethodHolder> {

    /**
     * The caller's own list; changes made to it elsewhere appear only once the RecyclerView is
     * told to redraw.
     */
    private final List<WithdrawMethod> mDatas;
    /**
     * Called on every row tap without a null check, so the listener passed in must be non-null.
     */
    private final OnMethodClickListener mListener;

    public WithdrawMethodAdapter(List<WithdrawMethod> list, OnMethodClickListener listener) {
        mDatas = list;
        mListener = listener;
    }

    @Override
    public WithdrawMethodHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WithdrawMethodHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_method, parent, false));
    }

    @Override
    public void onBindViewHolder(WithdrawMethodHolder holder, int position) {
        final WithdrawMethod method = mDatas.get(position);
        holder.tvMethodName.setText(method.getName());
        // Glide.with(holder.ivIcon) ties the load to that view, and a later into() on the same
        // recycled view replaces the earlier request.
        Glide.with(holder.ivIcon).load(URLConstant.parseImageUrl(method.getIcon())).into(holder.ivIcon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // method is the item captured at bind time for this row.
                mListener.onMethodClick(method);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class WithdrawMethodHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_method_name)
        TextView tvMethodName;
        @BindView(R.id.img_icon)
        ImageView ivIcon;

        WithdrawMethodHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnMethodClickListener {
        void onMethodClick(WithdrawMethod method);
    }
}
