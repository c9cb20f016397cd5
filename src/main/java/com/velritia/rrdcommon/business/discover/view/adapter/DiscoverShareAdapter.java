/*
 * Lists share targets, each a drawable icon with a text label, and reports the tapped ShareItem
 * itself rather than its position. refreshData replaces the whole list and redraws it.
 * onBindViewHolder puts the item's text and image resource id straight into the holder's views.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.business.discover.model.ShareItem;

import java.util.ArrayList;
import java.util.List;

public class DiscoverShareAdapter extends RecyclerView.Adapter<DiscoverShareAdapter.DiscoverShareHolder> {
    /**
     * The adapter owns this list; refreshData copies the caller's items into it.
     */
    private List<ShareItem> mDatas = new ArrayList<>();
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void refreshData(List<ShareItem> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DiscoverShareHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_share_list, parent, false);
        return new DiscoverShareHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscoverShareHolder holder, int position) {
        ShareItem item = mDatas.get(position);
        if (item != null) {
            holder.txt.setText(item.getText());
            // getImgRes is used as a drawable resource id, so it must name a resource in the app.
            holder.imgRes.setImageResource(item.getImgRes());

            holder.itemView.setOnClickListener(v -> {
                // The lambda captures the item, so the tap reports the item bound here; the
                // listener itself is read when the tap happens.
                if (mListener != null) mListener.onItemClick(item);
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

        DiscoverShareHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for a tapped share target; it receives the ShareItem, not its position.
     */
    public interface OnItemClickListener {
        void onItemClick(ShareItem item);
    }


}
