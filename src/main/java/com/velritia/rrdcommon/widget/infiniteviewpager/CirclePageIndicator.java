/*
 * Draws one dot per real page of a ViewPager and fills the dot of the current page. setViewPager
 * stores the pager, subscribes to page selection and syncs the current dot. Every later selection
 * goes through setCurrentItem, which folds the pager position into the real page range. For an
 * InfinitePagerAdapter the dot count comes from its real item count rather than its much larger
 * virtual count, so a looping pager still shows one dot per item. Measured size and dot positions
 * come from the same count, radius and gap.
 */
package com.velritia.rrdcommon.widget.infiniteviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 轮播的圆点指示器，循环轮播时按真实页数画点
 */
public class CirclePageIndicator extends View {

    /**
     * Unselected dots use mPaintPage and the current dot uses mPaintSelected; both are
     * antialiased.
     */
    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius 3dp and gap 6dp, converted to pixels once in the constructor; onMeasure and onDraw
     * both rely on them.
     */
    private final float mRadius;
    private final float mGap;
    private ViewPager mViewPager;
    /**
     * Index of the filled dot; setCurrentItem keeps it within 0..count-1 for non-negative
     * positions, or 0 when there are no pages.
     */
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mGap = 6 * density;
        mPaintPage.setColor(Color.parseColor("#80ffffff"));
        mPaintSelected.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentItem(position);
            }
        });
        setCurrentItem(viewPager.getCurrentItem());
        // The dot count depends on the new pager's adapter, so the view has to be measured again.
        requestLayout();
    }

    public void setCurrentItem(int item) {
        int count = getPageCount();
        // Example: with 4 real items in a looping pager, position 4002 gives 4002 % 4 = 2, the
        // third dot.
        mCurrentPage = count == 0 ? 0 : item % count;
        invalidate();
    }

    private int getPageCount() {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        // Other adapters report their own count directly.
        return adapter instanceof InfinitePagerAdapter ? ((InfinitePagerAdapter) adapter).getItemCount() : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Example: 4 dots, radius 6px, gap 12px and no padding give 4*12 + 3*12 = 84px wide and
        // 12px high.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + Math.max(0, count - 1) * mGap);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        // One page or none draws nothing, although onMeasure still reserves room for one dot.
        if (count <= 1) {
            return;
        }
        float total = count * 2 * mRadius + (count - 1) * mGap;
        // Centers the row of dots horizontally; adding mRadius moves from the row's left edge to
        // the first dot's center.
        float left = (getWidth() - total) / 2 + mRadius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * (2 * mRadius + mGap), cy, mRadius, i == mCurrentPage ? mPaintSelected : mPaintPage);
        }
    }
}
