/*
 * Renders the discover feed. Each row shows a post's author or shop, time, text, image grid, goods
 * card, share count and action buttons, and each tap handler passes the post to one
 * OnActionListener. Data enters through refreshData, addData, updateItem and refreshShareCount,
 * and each of them notifies RecyclerView. onBindViewHolder then stamps the row position into the
 * post and runs bindItemView, which calls setImageList and setGoodsInfo. curMode, fixed at
 * construction, only decides whether the status label shows, and most click handlers drop taps
 * that AppTools.isFastDoubleClick flags.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.business.discover.model.DiscoverBean;
import com.velritia.rrdcommon.business.discover.model.DiscoverBiz;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.utils.GlideUtil;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class DiscoverListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order. Both constructors create the list, so it is never null, and bind
     * reads it by adapter position.
     */
    private List<DiscoverBean> mDatas;
    /**
     * Compared with DiscoverBiz.DISCOVER_MODE_PUBLISH in bindItemView; the no-argument constructor
     * leaves it at 0.
     */
    private int curMode;
    /**
     * Receives every row action. Each handler checks it for null when tapped, so it may be set or
     * replaced after binding.
     */
    private OnActionListener onActionListener;

    public OnActionListener getOnActionListener() {
        return onActionListener;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    public DiscoverListAdapter() {
        mDatas = new ArrayList<>();
    }

    /**
     * mode is kept as curMode for the life of the adapter, because nothing assigns it later.
     */
    public DiscoverListAdapter(int mode) {
        curMode = mode;
        mDatas = new ArrayList<>();
    }

    /**
     * addData skips null or empty input but still notifies, so refreshData(null) leaves the feed
     * empty and redrawn.
     */
    public void refreshData(List<DiscoverBean> list) {
        mDatas.clear();
        addData(list);
    }

    /**
     * Appends after the existing rows, then redraws every row rather than only the new range.
     */
    public void addData(List<DiscoverBean> list) {
        if (list != null && !list.isEmpty()) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.item_discover_list, parent, false);
        return new DiscoverListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // Any exception thrown while binding, such as an index or cast error, is handed to
            // ExceptionUtil instead of ending the bind with a crash.
            DiscoverBean item = mDatas.get(position);
            DiscoverListViewHolder viewHolder = (DiscoverListViewHolder) holder;
            if (item != null) {
                // Stores the current position on the post as a string, so row 5 gets "5"; the
                // stamp changes when the same post binds at another position.
                item.setIndex("" + position);
                bindItemView(item, viewHolder);
            }
        } catch (Exception e) {
            ExceptionUtil.showException(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only a bind without payloads reaches the full bind, through the base class. A change
        // notified with a payload leaves the row's views as they were.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    private void bindItemView(DiscoverBean item, DiscoverListViewHolder viewHolder) {
        String name = "";
        String imgUrl = "";
        // Type "1" posts show the shop's name and share image, and other posts show the author's
        // nickname and avatar. A type "1" post without shop info keeps both values as empty
        // strings.
        if ("1".equals(item.getType())) {
            DiscoverBean.ShopInfo shopInfo = item.getShop_info();
            if (shopInfo != null) {
                name = shopInfo.getName();
                imgUrl = shopInfo.getShare_img();
            }
        } else {
            name = item.getNickname();
            imgUrl = item.getAvatar();
        }

        // An empty name clears what a recycled row showed.
        viewHolder.txtNickName.setText(StringUtil.isNotEmpty(name) ? name : "");
        GlideUtil.loadCircleImage(viewHolder.itemView.getContext(), BaseURLConstant.parseImageUrl(imgUrl), viewHolder.imgHead);

        viewHolder.txtTime.setText(item.getCreated_at_now());
        viewHolder.txtContent.setText(item.getDescription());

        // The share count is shown as stored, followed by the label, so "12" becomes "12人发圈".
        String publishNum = item.getShare_num() + "人发圈";
        viewHolder.txtPublishNum.setText(publishNum);

        // Both helpers hide their block when the post has nothing for it, so that part of the row
        // is reset on every bind.
        setImageList(item, viewHolder);
        setGoodsInfo(item, viewHolder);
        viewHolder.tvStatus.setText(item.getStatusLabel());

        // The status text is set for every post but shown only in publish mode.
        if (curMode == DiscoverBiz.DISCOVER_MODE_PUBLISH) {
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvStatus.setVisibility(View.GONE);

        }

        if ("40".equals(item.getStatus()) || "1".equals(item.getType())) {//状态40或类型1时保留分享按钮
            viewHolder.imgShare.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, keeps the share icon's space, so the row layout does not shift
            // between posts.
            viewHolder.imgShare.setVisibility(View.INVISIBLE);
        }

        viewHolder.longClickedContent.setLongClickable(true);
        viewHolder.longClickedContent.setOnLongClickListener(v -> {
            if (onActionListener != null) onActionListener.onLongClickTxt(item);
            // Returning false leaves the long press unconsumed, so the view's own long-press
            // handling still runs after the callback.
            return false;
        });

        // The view hides itself before the double-click check, so it is hidden even when the click
        // is dropped. It then fires the same callback as a long press on the text. Each bind shows
        // it again, so a recycled row's tap does not hide it for the next post.
        viewHolder.clipImgView.setVisibility(View.VISIBLE);
        viewHolder.clipImgView.setOnClickListener(v -> {
            viewHolder.clipImgView.setVisibility(View.GONE);
            if (AppTools.isFastDoubleClick()) return;
            if (onActionListener != null) onActionListener.onLongClickTxt(item);
        });

        // Each of the handlers below ignores a tap that AppTools.isFastDoubleClick flags. It then
        // forwards the post to the listener, or only its goods id for the goods block.
        viewHolder.btnDownload.setOnClickListener(v -> {
            if (AppTools.isFastDoubleClick()) return;
            if (onActionListener != null) onActionListener.onClickDownload(item);
        });
        viewHolder.btnPublish.setOnClickListener(v -> {
            if (AppTools.isFastDoubleClick()) return;
            if (onActionListener != null) onActionListener.onClickPublish(item);
        });

        viewHolder.llGoodsInfo.setOnClickListener(view -> {
            if (AppTools.isFastDoubleClick()) return;
            if (onActionListener != null) onActionListener.onClickGoods(item.getGoods_id());
        });
        viewHolder.imgAction.setOnClickListener(v -> {
            if (AppTools.isFastDoubleClick()) return;
            if (onActionListener != null) onActionListener.onClickAction(item);
        });
        viewHolder.imgShare.setOnClickListener(v -> {
            if (AppTools.isFastDoubleClick()) return;
            if (onActionListener != null) onActionListener.onClickShare(item);
        });
    }

    /**
     * Shows the post's pictures in the nested grid. It reuses the grid manager and image adapter a
     * recycled row already holds and creates them only on the row's first use.
     */
    private void setImageList(DiscoverBean item, DiscoverListViewHolder viewHolder) {
        List<DiscoverBean.DiscoverImgBean> imgList = item.getDiscover_img();

        // A null or empty picture list hides the grid and returns before any adapter work.
        if (imgList != null && !imgList.isEmpty()) {
            viewHolder.listImg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.listImg.setVisibility(View.GONE);
            return;
        }

        RecyclerView.LayoutManager manager = viewHolder.listImg.getLayoutManager();
        RecyclerView.Adapter viewAdapter = viewHolder.listImg.getAdapter();

        GridLayoutManager gridLayoutManager;
        if (manager instanceof GridLayoutManager) {
            gridLayoutManager = (GridLayoutManager) manager;
        } else {
            // Three columns, matching the one-third width that DiscoverImageAdapter gives each
            // thumbnail.
            gridLayoutManager = new GridLayoutManager(viewHolder.itemView.getContext(), 3);
        }

        DiscoverImageAdapter imageAdapter;
        if (viewAdapter instanceof DiscoverImageAdapter) {
            imageAdapter = (DiscoverImageAdapter) viewAdapter;
        } else {
            imageAdapter = new DiscoverImageAdapter();
        }
        viewHolder.listImg.setLayoutManager(gridLayoutManager);
        viewHolder.listImg.setAdapter(imageAdapter);
        // refreshData copies imgList, so the grid shows this post's pictures even when the adapter
        // was first filled by another post.
        imageAdapter.refreshData(imgList);
        // The listener is replaced on each bind. Its lambda captures this post's imgList, so a tap
        // reports the tapped index together with this post's full list.
        imageAdapter.setOnItemClickListener(position -> {
            if (onActionListener != null) onActionListener.onClickImage(position, imgList);
        });
    }

    private void setGoodsInfo(DiscoverBean item, DiscoverListViewHolder viewHolder) {
        DiscoverBean.GoodsInfoBean goodsInfo = item.getGoods_info();

        // Without goods info the goods block is hidden, so a recycled row does not show the
        // previous post's goods.
        viewHolder.llGoodsInfo.setVisibility(goodsInfo == null ? View.GONE : View.VISIBLE);
        if (goodsInfo == null) return;
        String img = BaseURLConstant.parseImageUrl(goodsInfo.getImg());
        if (StringUtil.isNotEmpty(img)) {
            GlideUtil.loadImage(viewHolder.itemView.getContext(), img, viewHolder.imgGoods);
        }

        viewHolder.txtGoodsDesc.setText(goodsInfo.getTitle());

        // The amount is formatted by StringUtil.parseAmountToStr and prefixed with the full-width
        // yuan sign.
        String price = "￥" + StringUtil.parseAmountToStr(goodsInfo.getPrice());
        viewHolder.txtGoodsPrice.setText(price);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * 刷新转发次数
     */
    public void refreshShareCount(String sourceId) {
        // Only the first post whose id equals sourceId has its count raised by one, so "12"
        // becomes "13", and the count is stored back as a string.
        for (DiscoverBean item : mDatas) {
            if (sourceId.equals(item.getId())) {
                int shareNum = StringUtil.parseInt(item.getShare_num());
                item.setShare_num(String.valueOf(shareNum + 1));
                break;
            }
        }
        // Redraws all rows even when no post matched.
        notifyDataSetChanged();
    }

    /**
     * position must be a current index, since List.set throws IndexOutOfBoundsException otherwise;
     * only that row is rebound.
     */
    public void updateItem(int position, DiscoverBean itemBean) {
        mDatas.set(position, itemBean);
        notifyItemChanged(position);
    }

    /**
     * Holds the row's views, which ButterKnife.bind fills from the R2 ids during construction.
     */
    static class DiscoverListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.expandable_text)
        TextView longClickedContent;
        @BindView(R2.id.img_head)
        ImageView imgHead;
        @BindView(R2.id.txt_nick_name)
        TextView txtNickName;
        @BindView(R2.id.img_action)
        ImageView imgAction;
        @BindView(R2.id.txt_content)
        ExpandableTextView txtContent;
        @BindView(R2.id.list_img)
        RecyclerView listImg;
        @BindView(R2.id.img_goods)
        ImageView imgGoods;
        @BindView(R2.id.txt_goods_desc)
        TextView txtGoodsDesc;
        @BindView(R2.id.txt_goods_price)
        TextView txtGoodsPrice;
        @BindView(R2.id.txt_publish_num)
        TextView txtPublishNum;
        @BindView(R2.id.btn_download)
        Button btnDownload;
        @BindView(R2.id.btn_publish)
        Button btnPublish;
        @BindView(R2.id.txt_time)
        TextView txtTime;
        @BindView(R2.id.img_share)
        ImageView imgShare;
        @BindView(R2.id.clip_img_view)
        ImageView clipImgView;
        @BindView(R2.id.tv_status)
        TextView tvStatus;
        @BindView(R2.id.ll_goods_info)
        ConstraintLayout llGoodsInfo;

        DiscoverListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
