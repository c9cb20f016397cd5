/*
 * Backs a drag-to-reorder picture grid of at most nine tiles, where a trailing tile whose path is
 * "last" acts as the add button. Pictures enter through add and leave through the close button,
 * which goes through onItemDismiss. SimpleItemTouchHelperCallback drives onItemSelect, onItemMove
 * and onItemClear during a drag. All of these edit the one list mData, and each of them keeps the
 * add tile at the end whenever there is room for it. Listeners are told when the add tile is
 * tapped and when pictures are added or closed.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.net.Uri;
import android.text.TextUtils;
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
import com.velritia.rrdcommon.business.discover.model.PicBean;
import com.velritia.rrdcommon.business.discover.view.iview.ItemTouchHelperAdapter;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.utils.GlideUtil;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;

public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Caps the list at nine entries, counting the add tile. When a ninth picture arrives it
     * replaces the tile, so a full grid shows nine pictures and no add tile.
     */
    public final static int MAX = 9;

    /**
     * Holds the tiles in display order. The constructor seeds it with the add tile, so the list
     * starts non-empty, which add and hasAddItem rely on when they read the last element.
     */
    private LinkedList<PicBean> mData = new LinkedList<>();
    private OnLastClickListener mOnLastClickListener;
    private OnDataChangedListener mOnDataChangedListener;

    public void setOnLastClickListener(OnLastClickListener l) {
        mOnLastClickListener = l;
    }

    public void setOnDataChangedListener(OnDataChangedListener l) {
        mOnDataChangedListener = l;
    }

    public PicAdapter() {
        mData.add(new PicBean("last"));
    }

    /**
     * Adds only while the add tile is present, so once the grid is full further pictures are
     * ignored. Example: with 8 pictures plus the tile (size 9), the tile is dropped and the
     * picture is appended, giving 9 pictures. With 3 pictures plus the tile (size 4), the picture
     * is inserted at index 3, just before the tile.
     */
    public void add(PicBean path) {
        if ("last".equals(mData.get(mData.size() - 1).getPath())) {
            if (mData.size() == MAX) {
                mData.remove(mData.size() - 1);
                mData.add(path);
            } else {
                mData.add(mData.size() - 1, path);
            }
            notifyDataSet();
        }
    }

    /**
     * Redraws every tile first and only then calls the data listener, so the listener sees the
     * list after the change.
     */
    private void notifyDataSet() {
        notifyDataSetChanged();
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onDataChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pic_material, viewGroup, false);
        return new PicViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An exception while binding one tile is handed to ExceptionUtil instead of propagating,
        // so that tile may be left partly filled.
        try {
            bindItemView(holder,position);
        } catch (Exception e) {
            ExceptionUtil.showException(e);
        }
    }

    private void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PicViewHolder) {
            final PicViewHolder viewHolder = (PicViewHolder) holder;
            final PicBean bean = mData.get(position);
            // The index label is taken from the adapter position at bind time. For example, the
            // third tile gets "2".
            bean.setIndex(position + "");
            viewHolder.bindData = bean;
            viewHolder.tvIndex.setText(bean.getIndex());
            final String path = bean.getPath();
            if ("last".equals(path)) {
                viewHolder.ivPic.setImageResource(R.mipmap.add_pic_to_sel);
                viewHolder.vClose.setVisibility(View.GONE);
            } else {
                // A remote url takes precedence. Only beans without a url load their local path as
                // a file.
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    GlideUtil.loadImage(holder.itemView.getContext(), BaseURLConstant.parseImageUrl(bean.getUrl()), viewHolder.ivPic);
                } else {
                    viewHolder.ivPic.setImageURI(Uri.fromFile(new File(bean.getPath())));
                }
                viewHolder.vClose.setVisibility(View.VISIBLE);
            }
            // Close removes the holder's current position through onItemDismiss. That method does
            // not call the data listener, so the listener is called here.
            viewHolder.vClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemDismiss(viewHolder);
                    if (mOnDataChangedListener != null) {
                        mOnDataChangedListener.onDataChanged();
                    }
                }
            });
            // Only the add tile reacts to a tap on its image, by asking the last-click listener
            // for more pictures. The path checked here is the one captured at bind time.
            viewHolder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("last".equals(path)) {
                        if (mOnLastClickListener != null) {
                            mOnLastClickListener.onLastClick();
                        }
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class PicViewHolder extends RecyclerView.ViewHolder {
        public PicBean bindData;

        @BindView(R2.id.iv_pic)
        ImageView ivPic;
        @BindView(R2.id.v_close)
        View vClose;
        @BindView(R2.id.tv_pic_name)
        TextView tvIndex;

        PicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Returns the live list, including the add tile while it is present. Callers reading pictures
     * must skip the entry whose path is "last", and any edits they make skip the adapter's
     * notifications.
     */
    public LinkedList<PicBean> getItems() {
        return mData;
    }

    /**
     * Uses positions from the holders at the moment of the drag, swaps the two entries and reports
     * the move, then restores the dragged tile's scale through onItemClear.
     */
    @Override
    public void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int fromPosition = source.getAbsoluteAdapterPosition();
        int toPosition = target.getAbsoluteAdapterPosition();
        // the trailing "add" item cannot be moved or swapped with
        if ((fromPosition == mData.size() - 1 || toPosition == mData.size() - 1) && hasAddItem()) {
            return;
        }
        if (fromPosition < mData.size() && toPosition < mData.size()) {
            Collections.swap(mData, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
        onItemClear(source);

    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder source) {
        int position = source.getAbsoluteAdapterPosition();
        // A holder no longer in the adapter reports position -1, and this guard drops that case as
        // well as positions past the end.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        notifyItemRemoved(position);
        // Removing a picture from a full list brings the add tile back, as an inserted item.
        if (!hasAddItem()) {
            mData.add(new PicBean("last"));
            notifyItemInserted(mData.size() - 1);
        }
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder viewHolder) {
        // A drag started on the add tile does not enlarge it, which matches onItemMove refusing to
        // move it.
        if (mData.size() - 1 == viewHolder.getAbsoluteAdapterPosition() && hasAddItem()) {
            return;
        }
        viewHolder.itemView.setScaleX(1.2f);
        viewHolder.itemView.setScaleY(1.2f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setScaleX(1f);
        viewHolder.itemView.setScaleY(1f);
    }

    /**
     * True only when the last entry's path is "last". It reads the last element, so it assumes the
     * list is not empty.
     */
    public boolean hasAddItem() {
        PicBean last = mData.get(mData.size() - 1);
        if (last == null) {
            return false;
        }
        if ("last".equals(last.getPath())) {
            return true;
        }
        return false;
    }

    public interface OnLastClickListener {
        void onLastClick();
    }

    public interface OnDataChangedListener {
        void onDataChanged();
    }
}
