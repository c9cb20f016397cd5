/*
 * Shows a list of goods properties as rows, one name and value pair per row. refreshData replaces
 * the whole backing list and redraws. The RecyclerView then calls getItemCount, inflates
 * item_goods_params rows through onCreateViewHolder, and fills each row in onBindViewHolder from
 * mDatas at that position. Each holder gets its views through ButterKnife when it is built.
 */
package com.velritia.rrdcommon.business.goods.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

public class GoodsParamListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Never null: the list starts empty and is only cleared and refilled, so a null or empty
     * argument to refreshData gives zero rows.
     */
    private List<GoodsInfo.GoodsPropsBean> mDatas = new ArrayList<>();

    public void refreshData(List<GoodsInfo.GoodsPropsBean> datas) {
        mDatas.clear();
        if (datas != null && !datas.isEmpty()) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsParamViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_params, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodsParamViewHolder) {
            GoodsParamViewHolder paramViewHolder = (GoodsParamViewHolder) holder;
            GoodsInfo.GoodsPropsBean bean = mDatas.get(position);
            // A null bean leaves both texts of the row untouched.
            if (bean != null) {
                paramViewHolder.txtParams.setText(bean.getName());
                paramViewHolder.txtValue.setText(bean.getProp_value());
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class GoodsParamViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.txt_params)
        TextView txtParams;

        @BindView(R2.id.txt_param_value)
        TextView txtValue;

        public GoodsParamViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
