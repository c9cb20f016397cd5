/*
 * Is an EditText whose end drawable works as a clear button. The icon comes from the layout's end
 * drawable, or from a system icon when there is none, and is sized to the text. It is shown only
 * while the field has focus and holds text. Both the text watcher and onFocusChanged update it,
 * and a tap on it empties the field. The caller's single watcher gets every text event after that
 * visibility update.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击清空
 */
public class ClearEditText extends EditText {

    /**
     * Kept here even while hidden, because hiding removes it from the compound drawables.
     */
    private Drawable mClearDrawable;
    /**
     * The one caller watcher. Setting a new one replaces the old, and null removes it.
     */
    private ClearEditTextWatcher mWatcher;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the relative compound drawables is the end drawable.
        mClearDrawable = getCompoundDrawablesRelative()[2];
        if (mClearDrawable == null) {
            mClearDrawable = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is a square 1.2 times the text size, so 40px text gives 48px.
        // setCompoundDrawablesRelative uses these bounds.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        // The icon starts hidden, even when the layout supplied it.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mWatcher != null) {
                    mWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon only changes while the field has focus, so a setText made while it is
                // unfocused does not show it.
                if (hasFocus()) {
                    setClearIconVisible(s.length() > 0);
                }
                if (mWatcher != null) {
                    mWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mWatcher != null) {
                    mWatcher.afterTextChanged(s);
                }
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus always hides the icon, and gaining it shows the icon only when there is
        // text.
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift on an enabled field counts, and only while the icon is showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null && isEnabled()) {
            // The hit zone is the horizontal band between the right padding and the end drawable
            // area. With width 600, total right padding 80 and plain right padding 20, x must be
            // between 520 and 580.
            boolean touchIcon = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchIcon) {
                // Clearing the text fires onTextChanged with length 0, which hides the icon and
                // tells the caller's watcher.
                setText("");
                // The tap is consumed, so EditText does not handle it as well.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 显示或隐藏清除图标
     */
    public void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // The start, top and bottom drawables are kept, and only the end slot is swapped.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    /**
     * 输入内容变化的监听
     */
    public void addClearEditTextWatcher(ClearEditTextWatcher watcher) {
        this.mWatcher = watcher;
    }

    public interface ClearEditTextWatcher {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
