/*
 * Makes a pager adapter loop by reporting many more pages than there are real items and mapping
 * each virtual position back to a real one before asking the subclass for a view. Subclasses
 * supply only the real count and a view for a real position. Views are added to and removed from
 * the container directly, and each view is its own page key.
 */
package com.velritia.rrdcommon.widget.infiniteviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * 循环轮播适配器：真实页数大于1时虚拟出很多页，第n页显示第n % getItemCount()项
 */
public abstract class InfinitePagerAdapter extends PagerAdapter {

    /**
     * Virtual pages per real item when looping; 3 items give 3000 pages.
     */
    private static final int LOOP_MULTIPLE = 1000;

    /**
     * 真实页数
     */
    public abstract int getItemCount();

    /**
     * @param position 真实位置
     */
    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public int getCount() {
        int count = getItemCount();
        // One item or none is reported as is, so a single page cannot be swiped.
        return count > 1 ? count * LOOP_MULTIPLE : count;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Always passes null as convertView, so the subclass builds a new view each time.
        View view = getView(position % getItemCount(), null, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
