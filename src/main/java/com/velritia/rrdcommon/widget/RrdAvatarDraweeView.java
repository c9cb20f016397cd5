/*
 * A Fresco drawee view that rounds its image to a circle in every constructor, so it looks the
 * same whether it is created in code or from XML.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 圆形头像
 */
public class RrdAvatarDraweeView extends SimpleDraweeView {

    public RrdAvatarDraweeView(Context context) {
        super(context);
        init();
    }

    public RrdAvatarDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RrdAvatarDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Applied to the hierarchy that the superclass constructor already built.
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }
}
