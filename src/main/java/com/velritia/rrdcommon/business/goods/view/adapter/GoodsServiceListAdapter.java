/*
 * Shows the goods service labels as rows, each with an icon, a title and a description.
 * refreshData swaps the whole backing list and redraws. The RecyclerView then inflates
 * item_service_list rows through onCreateViewHolder and fills each one in onBindViewHolder from
 * mDatas at its position. The icon is loaded from the label's logo after it passes through
 * BaseURLConstant.parseImageUrl.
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
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务详情
 */

public class GoodsServiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty and is only cleared and refilled, never replaced, so getItemCount returns zero
     * after a null or empty refresh.
     */
    private List<GoodsInfo.GoodsLabelBean> mDatas = new ArrayList<>();

    public void refreshData(List<GoodsInfo.GoodsLabelBean> datas) {
        mDatas.clear();
        if (datas != null && !datas.isEmpty()) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_list, parent, false));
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
        if (holder instanceof ServiceListViewHolder) {
            ServiceListViewHolder serviceViewHolder = (ServiceListViewHolder) holder;
            GoodsInfo.GoodsLabelBean bean = mDatas.get(position);
            // A null label leaves all three views as they were.
            if (bean != null) {
                serviceViewHolder.txtLabel.setText(bean.getTitle());
                serviceViewHolder.txtDesc.setText(bean.getContent());
                serviceViewHolder.icon.setImageURI(BaseURLConstant.parseImageUrl(bean.getLogo()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class ServiceListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.img_label)
        SimpleDraweeView icon;

        @BindView(R2.id.txt_label)
        TextView txtLabel;

        @BindView(R2.id.txt_desc)
        TextView txtDesc;

        public ServiceListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
