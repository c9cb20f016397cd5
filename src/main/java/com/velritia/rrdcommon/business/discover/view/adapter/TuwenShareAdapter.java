/*
 * Lists share options, each showing an icon from a drawable resource id and a text label, and
 * passes the tapped item to the click listener. A recommend badge appears only on the option whose
 * label matches one fixed text. The list is filled with refreshData, which redraws every row.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.business.discover.model.TuwenShareItem;

import java.util.ArrayList;
import java.util.List;

/**
 * <图文分享适配器>
 */
public class TuwenShareAdapter extends RecyclerView.Adapter<TuwenShareAdapter.DiscoverShareHolder> {


    private List<TuwenShareItem> mDatas = new ArrayList<>();

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    private OnItemClickListener mListener;

    /**
     * Replaces the contents in place and redraws every row. data must not be null.
     */
    public void refreshData(List<TuwenShareItem> data){
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public DiscoverShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new DiscoverShareHolder(inflater.inflate(R.layout.item_share_tuwen, parent, false));
    }

    @Override
    public void onBindViewHolder(DiscoverShareHolder holder, int position) {

        final TuwenShareItem bean = mDatas.get(position);
        // A null item skips binding entirely, so the holder keeps its previous text, icon, badge
        // and click listener.
        if (bean != null) {
            holder.txt.setText(bean.getText());
            // getImgRes is used as a drawable resource id, not as a url.
            holder.imgRes.setImageResource(bean.getImgRes());
            // The badge is chosen by comparing the label text with the literal "朋友圈", so changing
            // that label's text also hides the badge.
            if("朋友圈".equals(bean.getText())){
                holder.imgRecommend.setVisibility(View.VISIBLE);
            }else{
                holder.imgRecommend.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class DiscoverShareHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.img)
        ImageView imgRes;

        @BindView(R2.id.txt)
        TextView txt;

        @BindView(R2.id.iv_recommend)
        ImageView imgRecommend;

        DiscoverShareHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TuwenShareItem bean);
    }

}
