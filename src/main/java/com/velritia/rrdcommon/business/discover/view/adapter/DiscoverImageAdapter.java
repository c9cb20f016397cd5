/*
 * Shows a post's pictures as square thumbnails in a RecyclerView and reports taps by position.
 * refreshData replaces the whole list and redraws it. Each bind turns the item's image path into a
 * full URL through BaseURLConstant, loads it with the Glide helper and resizes the ImageView.
 * DiscoverListAdapter nests one instance in each post row and sets the click listener that
 * forwards the position.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.business.discover.model.DiscoverBean;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.DisplayUtils;
import com.velritia.rrdcommon.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscoverImageAdapter extends RecyclerView.Adapter<DiscoverImageAdapter.DiscoverViewHolder> {
    /**
     * The adapter owns this list; refreshData copies the caller's items into it rather than
     * keeping the caller's list.
     */
    private List<DiscoverBean.DiscoverImgBean> mDatas = new ArrayList<>();
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void refreshData(List<DiscoverBean.DiscoverImgBean> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DiscoverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_discover_img, parent, false);
        return new DiscoverViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscoverViewHolder holder, int position) {
        DiscoverBean.DiscoverImgBean item = mDatas.get(position);
        // A null entry is skipped: no image is loaded and no listener is set.
        if (item != null) {
            String img = BaseURLConstant.parseImageUrl(item.getImg());
            GlideUtil.loadImage(holder.itemView.getContext(), img, holder.imgRes);

            holder.itemView.setOnClickListener(v -> {
                // The listener is read when the tap happens, so one set after binding still
                // receives it.
                if (mListener != null) mListener.onItemClick(position);
            });

            //设置图片显示的尺寸
            int gap = 100;
            // Three equal columns come from the screen width minus the 100 gap. For example, a
            // screen 1080 wide gives (1080 - 100) / 3 = 326, and integer division drops the
            // remainder.
            int width = (DisplayUtils.getScreenWidth() - gap) / 3;
            // Height uses the same formula, so every thumbnail is square.
            int height = (DisplayUtils.getScreenWidth() - gap) / 3;
            ViewGroup.LayoutParams params = holder.imgRes.getLayoutParams();
            params.width = width;
            params.height = height;
            holder.imgRes.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class DiscoverViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.img_source)
        ImageView imgRes;

        DiscoverViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
