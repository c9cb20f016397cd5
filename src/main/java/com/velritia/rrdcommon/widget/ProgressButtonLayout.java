/*
 * A frame around a button that can swap the button for a centered spinner while work runs and swap
 * it back afterwards, and can fade a white cover over a window's view tree before calling back.
 * The spinner is added in the constructor, before any children from XML are attached. showProgress
 * and hideProgress change every child except that spinner.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 包裹按钮的布局：请求中把按钮换成转圈，成功后用遮罩盖住整个页面再回调
 */
public class ProgressButtonLayout extends FrameLayout {

    private static final long COVER_DURATION = 300;

    private ProgressBar mProgressBar;

    public ProgressButtonLayout(Context context) {
        this(context, null);
    }

    public ProgressButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(View.GONE);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * 隐藏按钮，显示转圈
     */
    public void showProgress() {
        // INVISIBLE rather than GONE keeps the button's space, so the frame keeps its size while
        // the spinner shows.
        setChildrenVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏转圈，恢复按钮
     */
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        setChildrenVisibility(View.VISIBLE);
    }

    private void setChildrenVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mProgressBar) {
                child.setVisibility(visibility);
            }
        }
    }

    /**
     * 在decor上淡入一层白色遮罩，完全盖住后回调
     */
    public void showCover(View decor, final CoverCallback callback) {
        // decor must be a ViewGroup, because the cover is added to it through a cast; each call
        // adds a new cover.
        View cover = new View(getContext());
        cover.setBackgroundColor(Color.WHITE);
        cover.setAlpha(0f);
        // Clickable, so touches on the cover are consumed instead of reaching the page beneath it
        // during and after the fade.
        cover.setClickable(true);
        ((ViewGroup) decor).addView(cover, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cover.animate().alpha(1f).setDuration(COVER_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                // The callback may be null; the cover is still shown.
                if (callback != null) {
                    callback.onCovered();
                }
            }
        }).start();
    }

    public interface CoverCallback {
        void onCovered();
    }
}
