/*
 * Draws a count as a small red rounded label with white text. It is sized in dp from the screen
 * density. setTargetView places it at the top-end corner of a FrameLayout that holds the target.
 * When the target's parent is not already a FrameLayout, a new FrameLayout takes the target's
 * place and holds both the target and the badge.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：挂在目标控件右上角显示数量
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        // density turns the dp sizes below into pixels: 4dp of side padding and a 16dp minimum
        // size.
        float density = getResources().getDisplayMetrics().density;
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int padding = (int) (4 * density);
        setPadding(padding, 0, padding, 0);
        setMinWidth((int) (16 * density));
        setMinHeight((int) (16 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#e4393c"));
        // A corner radius of 8dp, half the 16dp minimum height, gives round ends, so a one-digit
        // count shows as a circle.
        background.setCornerRadius(8 * density);
        setBackground(background);
        // These FrameLayout params with END|TOP gravity are used when setTargetView adds the badge
        // without params of its own.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        setLayoutParams(params);
    }

    /**
     * 超过99显示99+
     */
    public void setBadgeCount(int count) {
        // 100 shows as "99+", while 0 and negative counts are shown as numbers and do not hide the
        // badge.
        setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /**
     * 把角标放到target上：target的父控件是FrameLayout时直接加入，否则用一个FrameLayout替换target的位置包住它
     */
    public void setTargetView(View target) {
        // The badge is detached from any earlier parent first, because adding a view that still
        // has a parent throws.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // With a null or detached target, the badge stays removed.
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            // In an existing FrameLayout the badge is added last, so it is drawn above the target,
            // at that layout's corner.
            parent.addView(this);
            return;
        }
        // The index and params are read before removal, so the wrapper takes the target's exact
        // slot and size rules.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        // Calling this again for the same target finds the wrapper as the parent and takes the
        // FrameLayout branch, so the target is never wrapped twice.
        parent.addView(container, index, targetParams);
        container.addView(target);
        container.addView(this);
    }
}
