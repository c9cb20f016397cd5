/*
 * Starts a looping adapter near the middle of its virtual range so the user can swipe a long way
 * in either direction. Any other adapter is left at its default first page.
 */
package com.velritia.rrdcommon.widget.infiniteviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 循环轮播：设置InfinitePagerAdapter后从中间开始，可向两边一直滑动
 */
public class InfiniteViewPager extends ViewPager {

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof InfinitePagerAdapter) {
            int itemCount = ((InfinitePagerAdapter) adapter).getItemCount();
            if (itemCount > 1) {
                // Rounds the middle down to a multiple of the real count, so the first page shown
                // is real item 0. Example: 3 items give 3000 pages, middle 1500, and 1500 % 3 = 0,
                // so the pager starts at 1500.
                int middle = adapter.getCount() / 2;
                setCurrentItem(middle - middle % itemCount, false);
            }
        }
    }
}
