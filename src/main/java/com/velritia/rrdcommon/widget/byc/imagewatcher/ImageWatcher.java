/*
 * Holds a callback type for long presses on a picture, given its view, url and position.
 */
package com.velritia.rrdcommon.widget.byc.imagewatcher;

import android.widget.ImageView;

/**
 * 图片查看器的回调接口
 */
public class ImageWatcher {

    /**
     * 长按图片
     */
    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, String url, int pos);
    }
}
