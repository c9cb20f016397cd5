/*
 * Offers a single-choice list of payment types. currentPosition is the only selection state:
 * setData resets it to the first item, a row tap moves it to that row and redraws all rows, and
 * onBindViewHolder checks the box only on the matching row. getSelected reads the same field to
 * give the caller the chosen PayType.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.PayType;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式: one of them is checked at a time, the first one at start.
 */
public class PayTypeAdapter extends RecyclerView.Adapter<PayTypeAdapter.PayTypeViewHolder> {

    private List<PayType> mDatas = new ArrayList<>();
    /**
     * Index into mDatas of the checked item; starting at 0 means the first item counts as chosen
     * without a tap.
     */
    private int currentPosition = 0;

    public void setData(List<PayType> list) {
        mDatas.clear();
        // Reset with each new list so an index from the old data is not carried over.
        currentPosition = 0;
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The checked payment type, or null while there is none.
     */
    public PayType getSelected() {
        // With an empty list 0 < 0 fails and null is returned; with three items and the second
        // tapped, currentPosition is 1 and the second PayType is returned.
        return currentPosition < mDatas.size() ? mDatas.get(currentPosition) : null;
    }

    @Override
    public PayTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_type, parent, false));
    }

    @Override
    public void onBindViewHolder(final PayTypeViewHolder holder, int position) {
        PayType payType = mDatas.get(position);
        holder.imgPayType.setImageURI(URLConstant.parseImageUrl(payType.getIcon()));
        holder.txtPayType.setText(payType.getName());
        // The checkbox is set on every bind, since a recycled row keeps whatever state it last
        // showed.
        holder.checkPayType.setChecked(position == currentPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's position is read at tap time rather than the position captured at
                // bind; the full redraw then unchecks the old row and checks the new one.
                currentPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class PayTypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_pay_type)
        SimpleDraweeView imgPayType;
        @BindView(R.id.txt_pay_type)
        TextView txtPayType;
        @BindView(R.id.check_pay_type)
        CheckBox checkPayType;

        PayTypeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
