/*
 * Makes an Activity's status bar transparent and lays its content under the bar, with optional
 * dark bar text. The one-argument form asks for dark text.
 */
package com.velritia.rrdcommon.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 透明状态栏，页面内容延伸到状态栏下方
 */
public class CommonStatusBar {

    /**
     * 透明状态栏，深色状态栏文字
     */
    public static void setStatusBarByTransparent(Activity activity) {
        setStatusBarByTransparent(activity, true);
    }

    /**
     * @param darkText true 状态栏文字为深色（浅色背景），false 为白色（深色背景）
     */
    public static void setStatusBarByTransparent(Activity activity, boolean darkText) {
        Window window = activity.getWindow();
        // With FLAG_TRANSLUCENT_STATUS set, the system tints the bar itself, so it is cleared for
        // the color below to show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The window must draw system bar backgrounds, or setStatusBarColor has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lays content under the status bar, and LAYOUT_STABLE keeps the insets
        // steady when bars show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // These flags replace the decor view's earlier system UI flags.
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
