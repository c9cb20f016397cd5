/*
 * Popup listing type names as full-width 44dp rows in a scroll view. setItems rebuilds one
 * TextView per item and recolors them for the current position. Tapping a row marks it selected,
 * dismisses the popup and reports the item and its index. The highlight lives only in the rows'
 * text colors, recomputed by setCurrentPosition from each row index.
 */
package com.velritia.rrdcommon.widget.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉类型选择：列出类型名称，点选后关闭并回调，当前类型高亮
 */
public class TypeSelectWindow extends PopupWindow {

    private static final int COLOR_SELECTED = Color.parseColor("#e4393c");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    /**
     * Holds only the TextView rows; setCurrentPosition casts every child to TextView.
     */
    private final LinearLayout mContainer;
    private List<TypeBean> mItems = new ArrayList<>();
    /**
     * Kept across setItems, so the highlight survives a rebuild; an index with no matching row
     * highlights nothing.
     */
    private int mCurrentPosition;
    private OnItemSelectedListener mListener;

    /**
     * @param currentPosition 默认选中的序号
     */
    public TypeSelectWindow(Context context, int currentPosition) {
        super(context);
        this.mCurrentPosition = currentPosition;
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(mContainer);
        setContentView(scrollView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // With the background drawable set, focusable and outside-touchable let a touch outside
        // close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setListener(OnItemSelectedListener listener) {
        this.mListener = listener;
    }

    public void setItems(List<TypeBean> items) {
        // Keeps the caller's list itself; click handlers read from it at tap time.
        mItems = items == null ? new ArrayList<TypeBean>() : items;
        // Old rows are removed before new ones are added, so rows and items stay aligned by index.
        mContainer.removeAllViews();
        int height = (int) (44 * mContainer.getResources().getDisplayMetrics().density);
        for (int i = 0; i < mItems.size(); i++) {
            // Captured per row so each click reports its own index.
            final int position = i;
            TextView item = new TextView(mContainer.getContext());
            item.setText(mItems.get(i).getName());
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The highlight updates before dismiss and the callback, so reopening the
                    // popup shows the new choice.
                    setCurrentPosition(position);
                    dismiss();
                    if (mListener != null) {
                        mListener.onItemSelected(mItems.get(position), position);
                    }
                }
            });
            mContainer.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        // Reapplies the stored position to the new rows.
        setCurrentPosition(mCurrentPosition);
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            ((TextView) mContainer.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(TypeBean item, int position);
    }
}
