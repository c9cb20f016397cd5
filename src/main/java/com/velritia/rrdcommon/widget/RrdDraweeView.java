/*
 * A subclass of Fresco's SimpleDraweeView that adds no behavior; its three constructors only pass
 * their arguments to the superclass, for use from code or XML.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 应用内统一使用的Fresco图片控件
 */
public class RrdDraweeView extends SimpleDraweeView {

    public RrdDraweeView(Context context) {
        super(context);
    }

    public RrdDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RrdDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
