/*
 * Decodes one frame of a video off the main thread. It is set up by chaining create(), setType and
 * setListener, and then start(url). start gives up at once unless the type is the video-frame
 * value and a listener is set. Otherwise a new thread reads the frame with MediaMetadataRetriever
 * and posts it to the main looper, where the listener gets it along with the url.
 */
package com.velritia.rrdcommon.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * 媒体解码：takes a frame of a video on a background thread and hands it to the listener on the
 * main thread, tagged with the url it came from.
 */
public class MediaDecoder {

    /**
     * 类型：视频帧。
     */
    private static final int TYPE_VIDEO_FRAME = 2;

    /**
     * start only works when this equals TYPE_VIDEO_FRAME, which is 2.
     */
    private int type;
    private OnMediaDecoderListener listener;

    public static MediaDecoder create() {
        return new MediaDecoder();
    }

    public MediaDecoder setType(int type) {
        this.type = type;
        return this;
    }

    public MediaDecoder setListener(OnMediaDecoderListener listener) {
        this.listener = listener;
        return this;
    }

    public void start(final String url) {
        // With the wrong type or no listener, start returns without a thread or a callback.
        if (type != TYPE_VIDEO_FRAME || listener == null) {
            return;
        }
        // Each start call spawns its own thread, so several urls can be decoded at the same time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    // The empty header map makes the retriever use the network-url form of
                    // setDataSource.
                    retriever.setDataSource(url, new HashMap<String, String>());
                    // With no time argument, the retriever chooses which frame to return.
                    final Bitmap frame = retriever.getFrameAtTime();
                    // A null frame means the listener is never called, so the caller gets no
                    // result at all.
                    if (frame != null) {
                        // The Handler on the main looper makes onDecodeFrame run on the UI thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onDecodeFrame(url, frame);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Decode errors are only logged, and the listener is not called.
                    ExceptionUtil.showException(e);
                } finally {
                    try {
                        // release runs in finally, so the retriever is freed after a failure too.
                        // An error from release is logged as well.
                        retriever.release();
                    } catch (Exception e) {
                        ExceptionUtil.showException(e);
                    }
                }
            }
        }).start();
    }

    public interface OnMediaDecoderListener {
        void onDecodeFrame(String tag, Bitmap bitmap);
    }
}
