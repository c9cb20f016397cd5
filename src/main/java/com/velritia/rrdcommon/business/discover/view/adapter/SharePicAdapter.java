/*
 * Shows a grid of discover images that the user can tick for sharing. Each bean carries its own
 * selection flag. A tap toggles that flag and redraws the grid, and getSelectedImageUrls later
 * gathers the full urls of the ticked beans in list order. Contents arrive through refreshData or,
 * one image at a time, through addPic.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.business.discover.model.DiscoverBean;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class SharePicAdapter extends RecyclerView.Adapter<SharePicAdapter.DiscoverShareHolder> {

    private List<DiscoverBean.DiscoverImgBean> mDatas = new ArrayList<>();

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    private OnItemClickListener mListener;

    /**
     * Replaces the contents in place, keeping the selection flags already stored in the beans
     * passed in. data must not be null.
     */
    public void refreshData(List<DiscoverBean.DiscoverImgBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * Appends a new bean holding only the image path and redraws every tile.
     */
    public void addPic(String  img){
        DiscoverBean.DiscoverImgBean  bean = new DiscoverBean.DiscoverImgBean();
        bean.setImg(img);
        mDatas.add(bean);
        notifyDataSetChanged();
    }

    @Override
    public DiscoverShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new DiscoverShareHolder(inflater.inflate(R.layout.item_share_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(DiscoverShareHolder holder, int position) {

        final DiscoverBean.DiscoverImgBean bean = mDatas.get(position);
        // Null entries are skipped, leaving the holder showing whatever it last displayed, but
        // without the click listener of the bean it showed.
        if (bean != null) {
            // The check icon reflects the bean's flag on every bind, so reused holders never show
            // another tile's state.
            if (bean.isExtShareSelected()) {
                holder.ivCheck.setImageResource(R.mipmap.pic_selected);
            } else {
                holder.ivCheck.setImageResource(R.mipmap.unselected);
            }
            GlideUtil.loadImage(holder.itemView.getContext(), BaseURLConstant.parseImageUrl(bean.getImg()), holder.image);

            // A tap flips the flag and redraws every tile so the icon updates, then passes the
            // bean to the listener, which therefore sees the new state.
            holder.itemView.setOnClickListener(v -> {
                bean.setExtShareSelected(!bean.isExtShareSelected());
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onItemClick(bean);
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class DiscoverShareHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.img)
        ImageView image;
        @BindView(R2.id.ivCheck)
        ImageView ivCheck;

        DiscoverShareHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Collects the full urls of selected beans in list order and skips null entries. It returns an
     * empty list when nothing is selected.
     */
    public List<String> getSelectedImageUrls() {
        List<String> list = new ArrayList<>();
        for (DiscoverBean.DiscoverImgBean bean : mDatas) {
            if (bean != null && bean.isExtShareSelected()) {
                list.add(BaseURLConstant.parseImageUrl(bean.getImg()));
            }
        }
        return list;
    }

    public interface OnItemClickListener {
        void onItemClick(DiscoverBean.DiscoverImgBean bean);
    }

}
