/*
 * Shows comment images in a RecyclerView and opens a full-screen viewer when one is tapped.
 * setData, refreshData and addData replace or extend mDatas, rebuild the parallel urls array and
 * refresh the list. bindItemView turns each entry into a URL and loads it with Glide when
 * AppTools.isPic accepts it; otherwise it shows a default icon and asks MediaDecoder for a frame.
 * A tap hands the whole urls array and the tapped index to PicViewerActivity, so urls must stay in
 * step with mDatas.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.business.goods.model.GoodsCommentBean;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.utils.MediaDecoder;
import com.velritia.rrdcommon.widget.uk.co.senab.photoview.activity.PicViewerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:图片列表适配器
 */
public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GoodsCommentBean.ImgBean> mDatas; //数据集合
    private OnItemClickListener mOnClickListener;
    private int currentPosition = 0; //当前选中位置

    /**
     * Rebuilt by setData, refreshData and addData, in the same order as mDatas. The click handler
     * opens the viewer only when this array is non-empty.
     */
    private String[] urls;

    public interface OnItemClickListener {
        void onItemClick(GoodsCommentBean.ImgBean imgBean);
    }

    public void setOnClickListener(OnItemClickListener onItemClickListener) {
        this.mOnClickListener = onItemClickListener;
    }

    public PicAdapter() {
        initData();
    }

    private void initData() {
        mDatas = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself as mDatas, so later refreshData or addData calls change that
     * same list.
     */
    public void setData(List<GoodsCommentBean.ImgBean> datas) {
        this.mDatas = datas;
        buildUrls();
        notifyDataSetChanged();
    }

    /**
     * Resolves every image through BaseURLConstant.parseImageUrl, the same call bindItemView
     * makes, so urls[i] is the URL shown at position i. An empty mDatas gives a zero-length array.
     */
    private void buildUrls() {
        urls = new String[mDatas.size()];
        for (int i = 0; i < mDatas.size(); i++) {
            urls[i] = BaseURLConstant.parseImageUrl(mDatas.get(i).getImg());
        }
    }

    public void refreshData(List<GoodsCommentBean.ImgBean> datas) {
        // Clears and refills the current list instead of replacing it. A null argument leaves the
        // list empty: three items followed by refreshData(null) gives getItemCount 0.
        mDatas.clear();
        if (datas != null) mDatas.addAll(datas);
        buildUrls();
        notifyDataSetChanged();
    }

    public void addData(List<GoodsCommentBean.ImgBean> datas) {
        mDatas.addAll(datas);
        buildUrls();
        notifyDataSetChanged();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic, parent, false));
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // An exception while binding one item goes to ExceptionUtil.showException instead of
        // leaving onBindViewHolder, and that holder keeps whatever it showed before.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            ExceptionUtil.showException(e);
        }
    }

    private void bindItemView(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            String url = BaseURLConstant.parseImageUrl(mDatas.get(position).getImg());
            if (AppTools.isPic(url)) {
                // Using the application context ties the Glide request to the application rather
                // than to the hosting screen. The placeholder shows until the image arrives.
                Glide.with(viewHolder.itemView.getContext().getApplicationContext())
                        .load(url)
                        .centerCrop()
                        .placeholder(R.mipmap.ico_default)
                        .into(viewHolder.pic);
            } else {
                viewHolder.pic.setImageResource(R.mipmap.ico_default);
                // The tag is set before decoding starts, so the listener's comparison sees the URL
                // this holder is currently bound to.
                viewHolder.pic.setTag(url);

                // 非图片时解码视频帧作为缩略图，按tag防止复用错位
                MediaDecoder.create()
                        .setType(2)
                        .setListener(new MediaDecoder.OnMediaDecoderListener() {
                            @Override
                            public void onDecodeFrame(String tag, Bitmap bitmap) {
                                String mediaTag = (String) viewHolder.pic.getTag();
                                if (mediaTag != null && mediaTag.equals(tag)) {
                                    viewHolder.pic.setImageBitmap(bitmap);
                                }
                            }
                        })
                        .start(url);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns early when AppTools.isFastDoubleClick reports a rapid repeat tap.
                    if (AppTools.isFastDoubleClick()) {
                        return;
                    }
                    if (urls != null && urls.length > 0) {
                        Intent intent = new Intent(viewHolder.itemView.getContext(), PicViewerActivity.class);
                        intent.putExtra("IMAGE_ARRAY", urls);
                        // position is the index captured when this holder was bound, and it
                        // indexes urls; for example, tapping the third thumbnail opens the viewer
                        // at urls[2].
                        intent.putExtra("POSITION", position);
                        viewHolder.itemView.getContext().startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.pic)
        ImageView pic;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Callback {
        void onThumbPictureClick(ImageView iv, List<ImageView> imageViews, List<String> urlList);
    }

    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
