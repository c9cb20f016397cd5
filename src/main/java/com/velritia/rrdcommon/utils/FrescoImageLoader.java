/*
 * Adapts Fresco as GalleryFinal's image loader, and sets Fresco up the first time a loader is
 * built.
 */
package com.velritia.rrdcommon.utils;

import android.content.Context;

import cn.finalteam.galleryfinal.ImageLoader;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * GalleryFinal 的图片加载器，用 Fresco；创建时初始化 Fresco，之后 Fresco 的图片控件才能使用。
 */
public class FrescoImageLoader implements ImageLoader {

    public FrescoImageLoader(Context context) {
        // The check keeps Fresco from being initialized twice when more than one loader is
        // created.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
    }
}
