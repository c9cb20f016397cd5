/*
 * Loads a network image into an ImageView with Glide, either as it is or cropped to a circle.
 */
package com.velritia.rrdcommon.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide 加载网络图片。
 */
public class GlideUtil {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // circleCrop cuts the image to a circle inside the view's bounds.
        Glide.with(context).load(url).circleCrop().into(imageView);
    }
}
