/*
 * Shows product comments in a RecyclerView, where each row binds the author's avatar, nickname,
 * text and time, plus a four-column grid of the comment's pictures driven by a per-row PicAdapter.
 * refreshData replaces the list and addData appends a further page, and both redraw every row.
 * Picture taps go to the callback set with setImageClickListener, which each row's PicAdapter
 * picks up when the row is created.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.goods.model.GoodsCommentBean;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论列表，每条评论的图片由 PicAdapter 显示
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    private List<GoodsCommentBean> mDatas = new ArrayList<>();
    /**
     * Read by each ViewHolder only in its constructor, so it must be set before the list first
     * lays out rows; rows already created keep the old value.
     */
    private PicAdapter.Callback mImageClickListener;

    public void setImageClickListener(PicAdapter.Callback listener) {
        this.mImageClickListener = listener;
    }

    /**
     * Clears before adding so a reload drops the previous pages; a null list leaves the adapter
     * empty.
     */
    public void refreshData(List<GoodsCommentBean> datas) {
        mDatas.clear();
        if (datas != null) mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing items for loading further pages; null adds nothing but still
     * redraws.
     */
    public void addData(List<GoodsCommentBean> datas) {
        if (datas != null) mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsCommentBean bean = mDatas.get(position);
        holder.avatar.setImageURI(BaseURLConstant.parseImageUrl(bean.getAvatar()));
        holder.nickname.setText(bean.getNickname());
        holder.content.setText(bean.getContent());
        holder.time.setText(bean.getCreated_at());
        // Each bind refills the recycled row's picture adapter, so pictures from a comment shown
        // earlier in this row are replaced.
        holder.picAdapter.refreshData(bean.getImgs());
        // The grid is hidden when the comment has no pictures, so an empty grid takes no space.
        holder.pics.setVisibility(holder.picAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Not static, so its constructor can read the outer adapter's image listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView nickname;
        TextView content;
        TextView time;
        RecyclerView pics;
        PicAdapter picAdapter = new PicAdapter();

        ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickname = itemView.findViewById(R.id.tv_nickname);
            content = itemView.findViewById(R.id.tv_content);
            time = itemView.findViewById(R.id.tv_time);
            pics = itemView.findViewById(R.id.rv_pics);
            pics.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            picAdapter.setCallback(mImageClickListener);
            pics.setAdapter(picAdapter);
        }
    }
}
