/*
 * Keeps one floating support button drawn as an overlay window above the app's screens. The
 * private constructor builds the image view and its layout params. It picks the user's configured
 * icon or a bundled one, and attaches the view when overlay permission allows. Show and dismiss
 * then toggle visibility, attaching late if needed. Touch handling drags the button, snaps it to a
 * side on release and turns short presses into clicks that start the support screen by intent
 * action, while the URL check decides which pages may offer support.
 */
package com.velritia.rrdcommon.management.kefu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.app.App;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.DisplayUtils;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.PreferencesUtils;

/**
 * 悬浮客服按钮管理
 */

public class KefuManager {

    private static final String TAG = "KefuManager";
    private WindowManager mWindowManager;
    private ImageView kefuFloating;
    private WindowManager.LayoutParams param;
    private static KefuManager instance;
    /**
     * Finger offset inside the button at press, so dragging keeps the same point under the finger;
     * both are reset to 0 after each release.
     */
    private float mTouchY;
    private float mTouchX;
    /**
     * Raw screen coordinates of the latest touch event, written before each action is handled.
     */
    private float x;
    private float y;
    private long mPressDownTime;

    /**
     * Creates the instance on first call, which runs initKefu, so the icon reflects the account at
     * that moment.
     */
    public static KefuManager getInstance() {
        if (instance == null) {
            instance = new KefuManager();
        }
        return instance;
    }

    /**
     * Does nothing before getInstance() has built the instance. The next getInstance() then builds
     * a fresh button and reads the user's icon again.
     */
    public static void destroyInstance() {
        if (instance == null) {
            return;
        }
        // The button is attached only once overlay permission allowed it.
        if (instance.kefuFloating.getParent() != null) {
            instance.mWindowManager.removeView(instance.kefuFloating);
        }
        instance = null;
    }

    /**
     * 展示KefuManager的图标
     */
    public void showKefuFloatingView() {
        LogUtils.d(TAG, "showKefuFloatingView start ...");
        if (kefuFloating == null) {
            // KefuFloatingView没被初始化之前
            return;
        }
        // A true value under kefu_switch_closed keeps the button hidden even when callers ask to
        // show it.
        boolean kefuSwitchClosed = PreferencesUtils.getSharePreBoolean(App.getContext(), "kefu_switch_closed");
        if (kefuSwitchClosed) {
            // 被用户手动关闭之后
            return;
        }
        // Attaching here covers the case where the constructor skipped addView because overlay
        // permission was missing then but granted later; a failure is only logged.
        if (kefuFloating.getParent() == null) {
            // 第一次使用前
            LogUtils.d(TAG, "kefuFloating added.");
            try {
                mWindowManager.addView(kefuFloating, param);
            } catch (Exception e) {
                LogUtils.e(TAG, e.getLocalizedMessage());
            }
        }
        LogUtils.d(TAG, "kefuFloating show.");
        kefuFloating.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏KefuManager的图标
     */
    public void dismissKefuFloatingView() {
        LogUtils.d(TAG, "dismissKefuFloatingView start ...");
        if (kefuFloating == null) {
            // KefuFloatingView被初始化之前
            return;
        }
        LogUtils.d(TAG, "kefuFloating dismiss.");
        // The view stays attached; GONE only hides it, so the next show skips addView.
        kefuFloating.setVisibility(View.GONE);
    }


    private KefuManager() {
        initKefu();
    }

    private void initKefu() {
        mWindowManager = ((WindowManager) App.getContext().getSystemService(
                Context.WINDOW_SERVICE));
        param = new WindowManager.LayoutParams();
        param.format = PixelFormat.TRANSPARENT;
        // Not focusable, so key input stays with the app window underneath; TOP|LEFT gravity makes
        // param.x and param.y offsets from the top-left corner, which the drag math relies on.
        param.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        param.alpha = 0.9f;
        param.gravity = Gravity.TOP | Gravity.LEFT;
        //这里的单位需要px,由48dp转换
        param.height = DisplayUtils.dp2px(48);
        param.width = DisplayUtils.dp2px(48);

        final int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
        final int screenHeight = mWindowManager.getDefaultDisplay().getHeight();
        // Starts at the bottom-right: on a 1080x1920 screen where dp2px(48) is 144 and dp2px(56)
        // is 168, x = 936 and y = 1608.
        param.x = screenWidth - DisplayUtils.dp2px(48);
        param.y = screenHeight - DisplayUtils.dp2px(48) - DisplayUtils.dp2px(56);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DisplayUtils.dp2px(48), DisplayUtils.dp2px(48));


        kefuFloating = new ImageView(App.getContext());
        // Without user info, a support entry or an icon, the bundled ic_kefu image is used.
        if (AccountManager.getInstance().getUserInfo() == null
                || AccountManager.getInstance().getUserInfo().getKefu() == null
                || AccountManager.getInstance().getUserInfo().getKefu().getIcon() == null) {
            kefuFloating.setImageDrawable(App.getContext().getResources().getDrawable(R.mipmap.ic_kefu));
        } else {
            Glide.with(App.getContext())
                    .asBitmap()
                    .load(BaseURLConstant.parseImageUrl(AccountManager.getInstance().getUserInfo().getKefu().getIcon()))
                    .listener(
                            new RequestListener<Bitmap>() {
                                // Returning true tells Glide the failure is handled, so the
                                // bundled image set here stays in place.
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    kefuFloating.setImageDrawable(App.getContext().getResources().getDrawable(R.mipmap.ic_kefu));
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                    // False lets Glide put the loaded bitmap into the view itself.
                                    return false;
                                }
                            }).into(kefuFloating);
        }
        kefuFloating.setLayoutParams(params);
        kefuFloating.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        kefuFloating.setVisibility(View.GONE);
        kefuFloating.setPadding(DisplayUtils.dp2px(5), 0, DisplayUtils.dp2px(5), 0);

        kefuFloating.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                x = event.getRawX();
                y = event.getRawY();
                // Returning true below consumes every event, so the click listener fires only
                // through the performClick call on release.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mTouchX = event.getX();
                        mTouchY = event.getY();
                        mPressDownTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        updateViewPosition();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Measured at the button's left edge: with screenWidth 1080, an edge at
                        // 600 reaches 540, so it snaps right with param.x = screenWidth; an edge
                        // at 300 gives param.x = 0. The y position stays where it was dragged.
                        boolean isRight = (x - mTouchX) >= (screenWidth / 2);
                        //抬起手的时候,修改isRight的值,如果在右半边就是true,在左边就是false
                        if (isRight) {
                            x = mTouchX + screenWidth;
                        } else {
                            x = mTouchX = 0;
                        }
                        updateViewPosition();
                        mTouchX = mTouchY = 0;
                        // A release within 120 ms of the press counts as a tap.
                        if (System.currentTimeMillis() - mPressDownTime < 120) {
                            kefuFloating.performClick();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        kefuFloating.setOnClickListener(view -> {
            // Repeated quick taps are dropped before any screen is started.
            if (AppTools.isFastDoubleClick()) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction("guinongkefu");
            // NEW_TASK is needed because the activity is started from the application context
            // rather than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getContext().startActivity(intent);
        });

        // From Android O the overlay type must be APPLICATION_OVERLAY and the view is added only
        // when draw-over-apps permission is already granted; older versions use SYSTEM_ALERT and
        // try at once, logging any refusal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            param.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            if (Settings.canDrawOverlays(App.getContext())) {
                try {
                    mWindowManager.addView(kefuFloating, param);
                } catch (Exception e) {
                    LogUtils.e(TAG, e.getLocalizedMessage());
                }
            }
        } else {
            param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            try {
                mWindowManager.addView(kefuFloating, param);
            } catch (Exception e) {
                LogUtils.e(TAG, e.getLocalizedMessage());
            }
        }

    }

    //实时更新控件的位置
    private void updateViewPosition() {
        // Places the window's top-left at the raw finger position minus the offset taken on press.
        param.x = (int) (x - mTouchX);
        param.y = (int) (y - mTouchY);
        mWindowManager.updateViewLayout(kefuFloating, param);
    }

    /**
     * H5 / 前端商品 路由是否允许使用客服
     */
    public boolean isEnableKefuWithURL(String url) {
        // Null or empty URLs never allow support.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean isEnable = false;
        // && binds tighter than ||, so each line adds one path segment gated by its own account
        // flag; for example, a URL containing /order/ returns true only when
        // isShowKefuOfOrderDetail is on.
        isEnable = isEnable || url.contains("/feature/") && AccountManager.getInstance().isShowKefuOfFeature();
        isEnable = isEnable || url.contains("/tag/") && AccountManager.getInstance().isShowKefuOfGoodsTag();
        isEnable = isEnable || url.contains("/order/") && AccountManager.getInstance().isShowKefuOfOrderDetail();
        return isEnable;
    }
}
