/*
 * Shows up to three goods labels, each as a title next to an icon loaded from a URL. setData trims
 * the incoming list, stores it and refreshes the view. bindItemView then reads mDatas by position.
 */
package com.velritia.rrdcommon.business.goods.adapter;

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
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:列表适配器
 */
public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount is zero until setData is called.
     */
    private List<GoodsInfo.GoodsLabelBean> mDatas; //数据集合
    private OnItemClickListener mOnClickListener;
    private int currentPosition = 0; //当前选中位置

    public interface OnItemClickListener {
        void onItemClick(GoodsInfo.GoodsLabelBean itemBean);
    }

    public void setOnClickListener(OnItemClickListener onItemClickListener) {
        this.mOnClickListener = onItemClickListener;
    }

    public TagAdapter() {
        initData();
    }

    private void initData() {
        mDatas = new ArrayList<>();
    }

    public void setData(List<GoodsInfo.GoodsLabelBean> datas) {
        // Only the first three labels are kept: five labels give a new list holding items 0, 1 and
        // 2, while a list of three or fewer is stored as passed, not copied.
        if (datas.size() > 3) {
            List<GoodsInfo.GoodsLabelBean> list = new ArrayList<>();
            list.add(datas.get(0));
            list.add(datas.get(1));
            list.add(datas.get(2));
            this.mDatas = list;
        } else {
            this.mDatas = datas;
        }
        notifyDataSetChanged();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lable, parent, false));
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // An exception while binding one label goes to ExceptionUtil.showException instead of
        // leaving onBindViewHolder.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            ExceptionUtil.showException(e);
        }
    }

    private void bindItemView(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final GoodsInfo.GoodsLabelBean itemBean = mDatas.get(position);
            viewHolder.txtTAG.setText(itemBean.getTitle());
            // The logo path is resolved by BaseURLConstant.parseImageUrl and handed to the
            // SimpleDraweeView, which loads the image from that URI.
            viewHolder.icon.setImageURI(BaseURLConstant.parseImageUrl(itemBean.getLogo()));
        }
    }

    @Override
    public int getItemCount() {
        // At most three, because setData trims the list.
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_tag)
        TextView txtTAG;
        @BindView(R2.id.iv_icon)
        SimpleDraweeView icon;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
