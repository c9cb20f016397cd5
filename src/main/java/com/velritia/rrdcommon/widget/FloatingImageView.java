/*
 * An image view that remembers where on screen it was last pressed and can fade itself in or out
 * over 300 ms. The press point is stored before the normal touch handling runs, so a click
 * listener can read it through the getters.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 悬浮图标：记录最近一次按下的屏幕坐标，带淡入淡出的显示和隐藏
 */
public class FloatingImageView extends ImageView {

    private static final long ANIM_DURATION = 300;

    private float mClickRawX;
    private float mClickRawY;

    public FloatingImageView(Context context) {
        super(context);
    }

    public FloatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event is stored, so the getters keep the press point even after the finger
        // moves; both read 0 before the first press.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mClickRawX = event.getRawX();
            mClickRawY = event.getRawY();
        }
        return super.onTouchEvent(event);
    }

    public float getClickRawX() {
        return mClickRawX;
    }

    public float getClickRawY() {
        return mClickRawY;
    }

    public void showWithAnim() {
        // Cancelling stops a running fade-out, whose end action would otherwise hide the view
        // right after it was shown.
        animate().cancel();
        if (getVisibility() != View.VISIBLE) {
            // A hidden view starts from fully transparent; a view that is already visible fades up
            // from its current alpha.
            setAlpha(0f);
            setVisibility(View.VISIBLE);
        }
        animate().alpha(1f).setDuration(ANIM_DURATION).start();
    }

    public void dismissWithAnim() {
        animate().cancel();
        // An invisible or gone view has nothing to fade out.
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        animate().alpha(0f).setDuration(ANIM_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
            }
        }).start();
    }
}
