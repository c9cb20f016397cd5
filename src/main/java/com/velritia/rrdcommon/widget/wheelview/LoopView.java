/*
 * Wheel picker that draws a window of items around the selected index and follows finger drags.
 * Selection is an index plus a pixel offset: a drag adds to the offset, and each time the offset
 * passes half an item height the index moves one step and one item height is taken off the offset,
 * so the text tracks the finger. On release the offset snaps to zero, a short tap moves to the
 * tapped row, and the listener gets the final index.
 */
package com.velritia.rrdcommon.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或点击上下行切换，松手后停在最近的一项，选中项居中显示
 */
public class LoopView extends View {

    /**
     * The view is sized for this many rows; drawing covers one more on each side so rows sliding
     * in are painted.
     */
    private static final int VISIBLE_ITEMS = 5;

    private List<String> mItems = new ArrayList<>();
    /**
     * Kept within 0..size-1, or 0 when the list is empty.
     */
    private int mSelectedIndex;
    /**
     * Pixel shift of every row during a drag; stays within about half an item height while the
     * index can still move.
     */
    private float mOffset;
    private float mLastY;
    /**
     * Where the gesture began, used on release to tell a tap from a drag.
     */
    private float mDownY;
    private final int mItemHeight;
    private final int mTouchSlop;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private OnItemSelectedListener mListener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = (int) (40 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint.setTextSize(16 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#dddddd"));
    }

    public void setItems(List<String> items) {
        // Copies the list, so later changes to the caller's list do not reach the wheel.
        mItems = items == null ? new ArrayList<String>() : new ArrayList<>(items);
        mOffset = 0;
        // Clamps the old index to the new size. Example: index 7 with a new list of 5 becomes 4;
        // an empty list gives 0.
        setCurrentPosition(mSelectedIndex);
    }

    public void setCurrentPosition(int position) {
        // On an empty list Math.min gives -1 and Math.max lifts it to 0.
        mSelectedIndex = Math.max(0, Math.min(position, mItems.size() - 1));
        invalidate();
    }

    public int getSelectedItem() {
        return mSelectedIndex;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 40dp rows at density 2 are 80px, so five rows ask for 400px.
        int height = resolveSize(mItemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        // 5 / 2 + 1 = 3, so rows -3 through 3 around the selection are drawn.
        int half = VISIBLE_ITEMS / 2 + 1;
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Shift from a row's center to the text baseline that centers the text vertically.
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        for (int i = -half; i <= half; i++) {
            int index = mSelectedIndex + i;
            if (index < 0 || index >= mItems.size()) {
                continue;
            }
            // Example with 80px rows: row 1 with offset -30 is drawn at centerY + 50.
            float y = centerY + i * mItemHeight + mOffset;
            // Only the selected row is dark; during a drag it may sit up to half a row from
            // center.
            mTextPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#aaaaaa"));
            canvas.drawText(mItems.get(index), x, y + baseline, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items touches are not consumed, so parents receive them.
        if (mItems.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                // Keeps scrolling parents from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Dragging down past half a row moves to the previous item. Example with 80px
                // rows: offset 50 gives index - 1 and offset -30. At the first item the loop stops
                // and the offset keeps growing.
                while (mOffset > mItemHeight / 2f && mSelectedIndex > 0) {
                    mSelectedIndex--;
                    mOffset -= mItemHeight;
                }
                // Mirror case for dragging up, stopping at the last item.
                while (mOffset < -mItemHeight / 2f && mSelectedIndex < mItems.size() - 1) {
                    mSelectedIndex++;
                    mOffset += mItemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Movement smaller than the touch slop counts as a tap.
                if (Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    // 点击上下的行，把它滚到中间
                    int row = Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                    mSelectedIndex = Math.max(0, Math.min(mSelectedIndex + row, mItems.size() - 1));
                }
                mOffset = 0;
                invalidate();
                if (mListener != null) {
                    // Called on every release, even when the index did not change.
                    mListener.onItemSelected(mSelectedIndex);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
