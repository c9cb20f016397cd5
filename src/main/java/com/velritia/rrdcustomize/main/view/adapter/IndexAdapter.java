/*
 * Turns a list of home sections into four kinds of RecyclerView rows. A section's type string
 * picks a holder class through its position in TYPES, and each holder renders the section's item
 * list. Every tap on an image or goods cell passes the item's URL to IndexUrlJumper.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velritia.rrdcommon.business.account.model.IndexBean;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcommon.widget.infiniteviewpager.CirclePageIndicator;
import com.velritia.rrdcommon.widget.infiniteviewpager.InfinitePagerAdapter;
import com.velritia.rrdcommon.widget.infiniteviewpager.InfiniteViewPager;
import com.velritia.rrdcustomize.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页原生列表：轮播图、橱窗、商品宫格、推荐列表四种模块，点击交给 IndexUrlJumper
 */
public class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.SectionHolder> {

    /**
     * The view type is the index of the section type in this list.
     */
    private static final List<String> TYPES = Arrays.asList(IndexBean.TYPE_SLIDER,
            IndexBean.TYPE_SHOPCASE, IndexBean.TYPE_GOODS, IndexBean.TYPE_RECOMMEND);

    /**
     * A private copy of the sections; callers' lists are never kept.
     */
    private List<IndexBean.Section> mData = new ArrayList<>();

    public void refreshData(List<IndexBean.Section> data) {
        mData.clear();
        // A null list clears the adapter.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A type missing from TYPES gives -1, which falls to the default case and renders as a
        // recommend row.
        return TYPES.indexOf(mData.get(position).getType());
    }

    @NonNull
    @Override
    public SectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                return new SliderHolder(inflater.inflate(R.layout.item_index_slider, parent, false));
            case 1:
                return new ShopcaseHolder(inflater.inflate(R.layout.item_index_shopcase, parent, false));
            case 2:
                return new GoodsHolder(inflater.inflate(R.layout.item_index_goods, parent, false));
            default:
                return new RecommendHolder(inflater.inflate(R.layout.item_index_recommend, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SectionHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 展示一张图片，点击打开它的链接
     */
    private static void showItem(SimpleDraweeView img, final IndexBean.Item item) {
        img.setImageURI(BaseURLConstant.parseImageUrl(item.getImg()));
        // The listener captures the item, so each image opens its own URL.
        img.setOnClickListener(v -> IndexUrlJumper.jump(v.getContext(), item.getUrl()));
    }

    private static List<IndexBean.Item> itemsOf(IndexBean.Section section) {
        // A null list becomes empty, so the holders can call size() and isEmpty() without checks.
        return section.getList() == null ? new ArrayList<IndexBean.Item>() : section.getList();
    }

    abstract static class SectionHolder extends RecyclerView.ViewHolder {
        SectionHolder(View itemView) {
            super(itemView);
            // Views are bound before any subclass constructor body runs, which lets GoodsHolder
            // and RecommendHolder configure their lists right away.
            ButterKnife.bind(this, itemView);
        }

        abstract void bind(IndexBean.Section section);
    }

    /**
     * 轮播图
     */
    static class SliderHolder extends SectionHolder {
        InfiniteViewPager slider;
        CirclePageIndicator indicator;
        View wrapper;

        SliderHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(IndexBean.Section section) {
            final List<IndexBean.Item> items = itemsOf(section);
            // With no items, the whole banner area is hidden.
            wrapper.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
            // Each bind installs a new pager adapter over the item list captured at that moment.
            slider.setAdapter(new InfinitePagerAdapter() {
                @Override
                public int getItemCount() {
                    return items.size();
                }

                @Override
                public View getView(int position, View convertView, ViewGroup container) {
                    SimpleDraweeView banner = new SimpleDraweeView(container.getContext());
                    showItem(banner, items.get(position));
                    return banner;
                }
            });
            // The indicator is attached after the adapter, so it sees the page count.
            indicator.setViewPager(slider);
            slider.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    indicator.setCurrentItem(position);
                }
            });
        }
    }

    /**
     * 橱窗：上方一张大图，下方左右两张
     */
    static class ShopcaseHolder extends SectionHolder {
        SimpleDraweeView imgTop;
        SimpleDraweeView imgLeft;
        SimpleDraweeView imgRight;
        View llParent;

        ShopcaseHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(IndexBean.Section section) {
            List<IndexBean.Item> items = itemsOf(section);
            SimpleDraweeView[] images = {imgTop, imgLeft, imgRight};
            // The first three items fill the top, left and right images in that order, and extra
            // items are ignored. With two items, top and left are shown and right is GONE.
            for (int i = 0; i < images.length; i++) {
                images[i].setVisibility(i < items.size() ? View.VISIBLE : View.GONE);
                if (i < items.size()) {
                    showItem(images[i], items.get(i));
                }
            }
        }
    }

    /**
     * 商品宫格
     */
    static class GoodsHolder extends SectionHolder {
        TextView tvTitle;
        RrdDraweeView imgIcon;
        RecyclerView rvGoodsList;
        /**
         * Field initializers run after super() returns and before the constructor body, so the
         * adapter already exists when setAdapter is called.
         */
        private IndexGridGoodsAdapter adapter = new IndexGridGoodsAdapter();

        GoodsHolder(View itemView) {
            super(itemView);
            // Goods are laid out two per row.
            rvGoodsList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
            // Scrolling is left to the outer home list.
            rvGoodsList.setNestedScrollingEnabled(false);
            rvGoodsList.setAdapter(adapter);
        }

        @Override
        void bind(IndexBean.Section section) {
            tvTitle.setText(section.getTitle());
            imgIcon.setImageURI(BaseURLConstant.parseImageUrl(section.getIcon()));
            // The same inner adapter is reused on every bind, and a null list empties it.
            adapter.refreshData(section.getList());
        }
    }

    /**
     * 推荐列表
     */
    static class RecommendHolder extends SectionHolder {
        TextView tvTitle;
        SimpleDraweeView imgIcon;
        RecyclerView rvRecommendList;
        private IndexListGoodsAdapter adapter = new IndexListGoodsAdapter();

        RecommendHolder(View itemView) {
            super(itemView);
            // Recommended goods are shown one per row using the list layout.
            rvRecommendList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            rvRecommendList.setNestedScrollingEnabled(false);
            rvRecommendList.setAdapter(adapter);
        }

        @Override
        void bind(IndexBean.Section section) {
            tvTitle.setText(section.getTitle());
            imgIcon.setImageURI(BaseURLConstant.parseImageUrl(section.getIcon()));
            adapter.refreshData(section.getList());
        }
    }
}
