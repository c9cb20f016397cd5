/*
 * Shows text folded to six lines with a toggle button when it runs longer, and lets the user
 * unfold or fold it again. setText and onClick only set flags and request a layout. onMeasure does
 * the work: it measures once with no line limit to count the lines, and if the text is too long it
 * measures again with the limit and the button applied. The mRelayout flag makes that double
 * measure run once per change instead of on every layout pass.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritia.rrdcommon.R;

/**
 * 可展开收起的文本：超过最大行数时折叠，并显示“全文/收起”按钮
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    /**
     * Text of exactly six lines still shows in full with no button; only a seventh line triggers
     * folding.
     */
    private static final int MAX_COLLAPSED_LINES = 6;

    private TextView mTextView;
    private TextView mButton;
    /**
     * True while folded; each new text from setText starts folded again.
     */
    private boolean mCollapsed = true;
    /**
     * Set by setText and onClick and cleared by the next onMeasure, so only those changes pay for
     * the extra measure.
     */
    private boolean mRelayout;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_expandable_text, this);
        mTextView = findViewById(R.id.expandable_text);
        mButton = findViewById(R.id.expand_collapse);
        mButton.setOnClickListener(this);
    }

    public void setText(CharSequence text) {
        mCollapsed = true;
        mRelayout = true;
        mTextView.setText(text);
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        mCollapsed = !mCollapsed;
        mRelayout = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mRelayout || getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;
        // Hide the button and lift the limit first, so the line count reflects the full text and
        // not the previous folded state.
        mButton.setVisibility(View.GONE);
        mTextView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTextView.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (mCollapsed) {
            mTextView.setMaxLines(MAX_COLLAPSED_LINES);
        }
        mButton.setText(mCollapsed ? "全文" : "收起");
        mButton.setVisibility(View.VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
