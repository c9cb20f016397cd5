/*
 * Shows an image and a message filling a parent view, picked from an error code or supplied
 * directly. The forms without a parent use the one from the constructor, or else the Activity's
 * content view. show sets the content, moves the view into the target parent at full size when
 * needed, and raises it above its siblings. hiddenErrorHintView detaches it again.
 */
package com.velritia.rrdcommon.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritia.rrdcommon.R;

/**
 * 错误提示：按错误码在父控件中铺满显示图片和文字，隐藏时从父控件移除。
 * 父控件应是FrameLayout一类可叠放子控件的容器。
 */
public class ErrorHintView extends LinearLayout {

    /** 请求成功但没有数据 */
    public static final int CODE_EMPTY = -14002110;

    /**
     * When this is null, the default parent is the Activity's content view.
     */
    private final View mDefaultParent;
    private final ImageView mImageView;
    private final TextView mTextView;

    /**
     * 不带父控件时，showErrorHintView(int)显示在Activity的内容区
     */
    public ErrorHintView(Context context) {
        this(context, null);
    }

    /**
     * @param defaultParent showErrorHintView(int)使用的父控件
     */
    public ErrorHintView(Context context, View defaultParent) {
        super(context);
        mDefaultParent = defaultParent;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mImageView = new ImageView(context);
        addView(mImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.parseColor("#999999"));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (12 * getResources().getDisplayMetrics().density);
        addView(mTextView, textParams);
    }

    public void showErrorHintView(int code) {
        showErrorHintView(getDefaultParent(), code);
    }

    public void showErrorHintView(View parent, int code) {
        // Only CODE_EMPTY gives the no-data image. Every other code shows the load-failed image
        // and text.
        if (code == CODE_EMPTY) {
            show(parent, R.mipmap.ic_no_data, "暂无数据");
        } else {
            show(parent, R.mipmap.ic_net_error, "加载失败，请稍后重试");
        }
    }

    /**
     * 自定义图片和文字
     */
    public void showErrorHintView(int imgRes, String msg) {
        show(getDefaultParent(), imgRes, msg);
    }

    public void hiddenErrorHintView() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private View getDefaultParent() {
        // With no default parent and a context that is not an Activity, this returns null.
        if (mDefaultParent == null && getContext() instanceof Activity) {
            return ((Activity) getContext()).findViewById(android.R.id.content);
        }
        return mDefaultParent;
    }

    private void show(View parent, int imgRes, String msg) {
        mImageView.setImageResource(imgRes);
        mTextView.setText(msg);
        // In the same parent, only the image and text change. Otherwise the view leaves its old
        // parent and joins the new one at full size, so parent must be a ViewGroup.
        if (getParent() != parent) {
            hiddenErrorHintView();
            ((ViewGroup) parent).addView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Raising the view puts it above siblings added after it, so it covers the content.
        bringToFront();
    }
}
