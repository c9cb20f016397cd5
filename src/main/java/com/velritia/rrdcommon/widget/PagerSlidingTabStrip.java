/*
 * Builds a row of text tabs from the ViewPager adapter's page titles and keeps the row and the
 * pager in step in both directions. A tab click sets the pager's current item, and the pager's
 * page-selected callback recolors the tabs, scrolls the chosen tab toward the middle and redraws.
 * setViewPager must come before any selection, because rebuilding and tab clicks both read mPager.
 * mCurrentPosition is the only state shared between selection and onDraw, which paints an
 * underline below that tab.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager的标签栏：标签取自adapter的页面标题，点击切换页面，选中标签下方画指示线
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** 不多于这个数量时标签平分宽度，否则按内容宽度横向滚动 */
    private static final int EXPAND_MAX_COUNT = 5;
    /**
     * Used for the selected tab's text and, through mIndicatorPaint, for the underline.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#e4393c");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    /**
     * Pixel sizes derived from 2 dp and 12 dp; at density 2.75 the casts truncate 5.5 to 5 pixels,
     * while 33 stays 33.
     */
    private final int mIndicatorHeight;
    private final int mTabPadding;
    private ViewPager mPager;
    private int mCurrentPosition;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the tab container stretch to the strip's full width, so a small number of weighted
        // tabs can share that width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Without this a ViewGroup skips onDraw and the underline would never appear.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        mIndicatorHeight = (int) (2 * density);
        mTabPadding = (int) (12 * density);
        mIndicatorPaint.setColor(COLOR_SELECTED);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        notifyDataSetChanged();
    }

    /**
     * 按adapter重新生成标签
     */
    private void notifyDataSetChanged() {
        // Old tabs are removed first so a rebuild never duplicates them; a null adapter gives an
        // empty row.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            // With five or fewer tabs each gets zero width and weight 1, so four tabs take a
            // quarter each; with six or more, tabs wrap their text and the row scrolls.
            LinearLayout.LayoutParams params = count <= EXPAND_MAX_COUNT
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTabsContainer.addView(tab, params);
        }
        // Highlights the pager's current page, since no page-selected event fires for a page that
        // is already showing.
        selectTab(mPager.getCurrentItem());
    }

    private void selectTab(int position) {
        mCurrentPosition = position;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        // getChildAt gives null for a position outside the row, such as before any tabs exist;
        // then no tab is colored as selected and scrolling is skipped.
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Centers the tab in the strip: a tab at left 600 and width 200 in a 1000-wide strip
            // scrolls to 600 - (1000 - 200) / 2 = 200; HorizontalScrollView clamps targets that
            // fall out of range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        // Redraw so onDraw moves the underline to the new tab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentPosition);
        if (tab == null) {
            return;
        }
        int bottom = getHeight();
        // Drawn in scrolled content coordinates, so the tab's left and right line up with the tab
        // as the row scrolls; the bar sits on the bottom edge, mIndicatorHeight tall.
        canvas.drawRect(tab.getLeft(), bottom - mIndicatorHeight, tab.getRight(), bottom, mIndicatorPaint);
    }
}
