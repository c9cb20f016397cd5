/*
 * Shows toasts through one shared Toast reference. Each new message cancels the previous one, and
 * calls from a background thread are passed to the main looper.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.velritia.rrdcommon.base.app.App;

/**
 * 全局Toast，同一时间只显示一条，可在任意线程调用
 */
public class BaseToast {

    /**
     * The toast shown most recently. It is cancelled before the next one is made and shown.
     */
    private static Toast sToast;

    /**
     * The overloads without a Context fall back to App.getContext().
     */
    public static void showShort(String msg) {
        show(App.getContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(App.getContext(), msg, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(final Context context, final String msg, final int duration) {
        // A null context or a null or empty message shows nothing.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Off the main thread, the same call is posted to the main looper and run there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(context, msg, duration);
                }
            });
            return;
        }
        if (sToast != null) {
            // Cancelling the old toast keeps messages from queueing up behind each other.
            sToast.cancel();
        }
        // The application context is used, so the toast holds no Activity.
        sToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        sToast.show();
    }
}
