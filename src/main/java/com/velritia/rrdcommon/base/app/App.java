/*
 * Makes the application instance reachable through a static getter and tracks whether any activity
 * is visible, setting BaseConstant.IS_BACKGROUND from a started-activity counter. onCreate only
 * stores the instance and registers the lifecycle callbacks. The image blur, gallery picker,
 * WebView directory and update-check setup run only when a caller invokes initAfterAgreement.
 */
package com.velritia.rrdcommon.base.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.velritia.rrdcommon.constant.BaseConstant;
import com.velritia.rrdcommon.management.kefu.KefuManager;
import com.velritia.rrdcommon.update.CheckUpdateWorker;
import com.velritia.rrdcommon.utils.FrescoImageLoader;
import com.velritia.rrdcommon.utils.LogUtils;

import io.alterac.blurkit.BlurKit;

public class App extends Application implements Application.ActivityLifecycleCallbacks {

    public static final boolean IS_DEBUG = false;
    public static final boolean IS_TEST = false;

    public static final String TAG = App.class.getSimpleName();

    /**
     * Returns the instance stored in onCreate, so it is null if read before onCreate has run.
     */
    public static Context getContext() {
        return mContext;
    }

    private static App mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        //注册监听从后台返回前台
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        KefuManager.destroyInstance();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * None of this runs from onCreate. saveMerchantInfo is an empty hook here that subclasses can
     * override, and it runs between the blur setup and the gallery setup.
     */
    public void initAfterAgreement() {
        BlurKit.init(this);
        saveMerchantInfo();
        initGalleryFinal();
        initPieWebView();
        checkUpdate();
    }


    // 前台可见的 Activity 数量
    private int mActivityCount;

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtils.d("onActivityStarted start ... is_background:" + BaseConstant.IS_BACKGROUND);
        // Only the step from zero to one visible activity clears the background flag. When A
        // starts B, B starts (count 2) before A stops (count 1), so the flag stays false through
        // the switch.
        if (mActivityCount == 0) {
            // 重置标记
            BaseConstant.IS_BACKGROUND = false;
        }
        ++mActivityCount;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The counter is decremented before the comparison. Only when the last visible activity
        // stops is the app marked as in the background and the floating customer-service view
        // dismissed.
        if (--mActivityCount == 0) {
            BaseConstant.IS_BACKGROUND = true;
            KefuManager.getInstance().dismissKefuFloatingView();
        }
        LogUtils.d("onActivityStopped start ... is_background" + BaseConstant.IS_BACKGROUND);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    /**
     * 保存商户信息
     */
    protected void saveMerchantInfo() {
    }

    /**
     * 检测更新
     */
    private void checkUpdate() {
        // This is a one-time request with no constraints, and a new one is enqueued on every call
        // to initAfterAgreement.
        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(CheckUpdateWorker.class).build();
        WorkManager.getInstance(this).enqueue(oneTimeWorkRequest);

        WorkManager.getInstance(this).getWorkInfoById(oneTimeWorkRequest.getId());
    }

    /**
     * 初始化 GallerFinal
     */
    private void initGalleryFinal() {
        ThemeConfig themeConfig = new ThemeConfig.Builder().
                build();

        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCrop(true)    //开启裁剪
                .setEnablePreview(true)
                .setMutiSelectMaxSize(9)  //最多选择对象
                .setCropSquare(true)  //开启方形裁剪     单选才有
                .build();

        //配置imageloader
        FrescoImageLoader frescoImageLoader = new FrescoImageLoader(getApplicationContext());

        // The Fresco loader, the theme and the function settings are bundled here.
        // GalleryFinal.init must run before the picker is opened.
        final CoreConfig coreConfig = new CoreConfig.Builder(getApplicationContext(), frescoImageLoader, themeConfig)
                .setFunctionConfig(functionConfig)
                .setNoAnimcation(true)  //关闭转场动画
                .build();

        GalleryFinal.init(coreConfig);
    }

    /**
     * 初始化 PieWebView
     */
    private void initPieWebView() {
        // getProcessName needs API 28. From that level on, WebView needs a separate data directory
        // for each process, so only processes other than the main package process get a suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            if (TextUtils.isEmpty(processName)) {
                return;
            }
            if (!processName.equals(getPackageName())) {
                try {
                    // This call throws if WebView has already been used in this process. The error
                    // is only logged, and that process keeps its default directory.
                    WebView.setDataDirectorySuffix(processName);
                } catch (Exception e) {
                    LogUtils.e(TAG, e.getLocalizedMessage());
                }
            }
        }
    }
}
