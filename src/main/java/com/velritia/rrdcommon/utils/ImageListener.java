/*
 * Receives the outcome of ImageUtil.getBitmap: the bitmap on success, or an exception naming the
 * url on failure.
 */
package com.velritia.rrdcommon.utils;

import android.graphics.Bitmap;

/**
 * 图片加载结果。
 */
public interface ImageListener {

    void onSuccess(Bitmap bitmap);

    void onFail(Throwable throwable);
}
