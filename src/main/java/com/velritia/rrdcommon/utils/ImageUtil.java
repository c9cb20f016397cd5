/*
 * Collects three bitmap and image helpers. The first downloads a bitmap through Glide and reports
 * it to an ImageListener. The second renders a laid-out view onto a white bitmap. The third turns
 * a picked image's Uri into a file path, either from the Uri itself or from the media store.
 */
package com.velritia.rrdcommon.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 图片工具。
 */
public class ImageUtil {

    /**
     * 下载网络图片，结果交给 listener（主线程）。
     */
    public static void getBitmap(Context context, final String url, final ImageListener listener) {
        // A CustomTarget built without a size asks Glide for the image at its original size.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                listener.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // The failure drawable is dropped, and the listener gets a new exception that
                // carries the url.
                listener.onFail(new Exception("图片加载失败: " + url));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * 把视图画成图片，白色底；视图还没有大小时为 null。
     */
    public static Bitmap printImage2(View view) {
        // A view that has not been laid out yet has zero size, and createBitmap throws for a zero
        // width or height, so this case returns null first.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap starts transparent, so the view's see-through parts come out
        // white instead.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The file path of a picked image: a file Uri's own path, or the media store's record of a
     * content Uri; null when neither is known.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        // A file Uri already carries the path, so no query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Only the DATA column is requested. query may return null, and then the method returns
        // null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            // An empty cursor leaves path as null.
            if (cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if the provider has no DATA column.
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
