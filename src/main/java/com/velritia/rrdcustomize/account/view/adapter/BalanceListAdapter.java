/*
 * Shows a list of balance records in a RecyclerView, one row per Balance with its memo, signed
 * amount, type icon and creation time. setData replaces the list and addData appends to it, and
 * both refresh every row. onCreateViewHolder inflates a row whose views are bound through
 * ButterKnife, and onBindViewHolder fills it from mDatas at the given position.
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

import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.Balance;
import com.velritia.rrdcustomize.main.App.MainApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 金流记录列表适配器
 */
public class BalanceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter: the elements of callers' lists are copied in, so later changes to
     * those lists do not reach the display without another setData or addData.
     */
    private List<Balance> mDatas = new ArrayList<>();

    public void setData(List<Balance> list) {
        mDatas.clear();
        if (list != null){
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows; a null list adds nothing but still refreshes every row.
     */
    public void addData(List<Balance> list) {
        if (list != null){
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balance, parent, false);
        return new BalanceListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding, such as one from a malformed field, is printed and
        // swallowed, so one bad record leaves that row only partly filled instead of crashing the
        // list.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof BalanceListViewHolder) {
            BalanceListViewHolder balanceHolder = (BalanceListViewHolder) holder;

            Balance balance = mDatas.get(position);
            if (balance==null)
                return ;

            balanceHolder.txtBalanceName.setText(balance.getMemo());

            // Only a cash value that parses above zero counts as income: it gets red text and a
            // plus sign, e.g. "12.5" shows "+" followed by parseAmountToStr("12.5"); zero and
            // negative values use light_black and no sign.
            if (StringUtil.parseFloat(balance.getCash())>0) {
                balanceHolder.txtBalanceAmount.setTextColor(MainApp.getContext().getResources().getColor(R.color.red));
            } else {
                balanceHolder.txtBalanceAmount.setTextColor(MainApp.getContext().getResources().getColor(R.color.light_black));
            }
            if (StringUtil.parseFloat(balance.getCash())>0) {
                balanceHolder.txtBalanceAmount.setText("+"+StringUtil.parseAmountToStr(balance.getCash()));
            }else{
                balanceHolder.txtBalanceAmount.setText(StringUtil.parseAmountToStr(balance.getCash()));
            }
            //balance.getMemo():备注，type:金流类型
            balanceHolder.imgBalance.setImageDrawable(MainApp.getContext().getResources().getDrawable(getImgRes(balance.getType())));

            //获取订单时间
            balanceHolder.txtTime.setText(balance.getCreated_at());
        }
    }

    // 按金流类型选择图标
    private int getImgRes(String type) {
        // Starts from gouwu so any type not listed below, including null, falls back to that icon;
        // e.g. "4" and "12" both give gouwu while "30" gives tixian.
        int imgRes = R.mipmap.gouwu;
        if ("0".equals(type) || "4".equals(type) || "5".equals(type)) {
            imgRes = R.mipmap.gouwu;
        } else if ("1".equals(type)||"8".equals(type)) {
            imgRes = R.mipmap.tuike;
        } else if ("3".equals(type)||"30".equals(type)||"9".equals(type)) {
            imgRes = R.mipmap.tixian;
        } else if ("10".equals(type)) {
            imgRes = R.mipmap.hehuoren;
        }else if ("11".equals(type)) {
            imgRes = R.mipmap.zhandui;
        }
        return imgRes;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class BalanceListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_balance)
        ImageView imgBalance;
        @BindView(R.id.txt_balance_name)
        TextView txtBalanceName;
        @BindView(R.id.txt_balance_amount)
        TextView txtBalanceAmount;
        @BindView(R.id.txt_time)
        TextView txtTime;

        BalanceListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
