/*
 * Static helpers with no state apart from the one shared tap timestamp. Resource, version and
 * package lookups go through App.getContext() or a passed Context. A failed package lookup comes
 * back as null, 0, "" or false rather than an exception. The link helpers work on plain strings:
 * addUserInfo4LockFans builds on removeUrlParams, and replaceBaseUrl takes its two bases from
 * AccountManager. Upload settings come from BaseURLConstant's server URL.
 */
package com.velritia.rrdcommon.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.velritia.rrdcommon.base.app.App;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseConstant;
import com.velritia.rrdcommon.constant.BaseURLConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 应用工具：点击防抖、资源、应用与设备信息、链接处理、相册与上传。
 */
public class AppTools {

    /**
     * Taps closer together than this count as one.
     */
    private static final long MIN_CLICK_INTERVAL = 500;
    /**
     * Shared by every caller in the process, so a tap on one button also blocks a quick tap on
     * another.
     */
    private static long lastClickTime;

    /**
     * true when this tap follows the last counted one within MIN_CLICK_INTERVAL ms.
     */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // A blocked tap does not move the timestamp. Taps at 0, 300 and 600 ms count the first and
        // third, since 600 − 0 ≥ 500. The > 0 test lets the very first tap through even right
        // after boot.
        if (lastClickTime > 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static String getString(int resId) {
        return App.getContext().getString(resId);
    }

    public static int getColor(int colorResId) {
        return ContextCompat.getColor(App.getContext(), colorResId);
    }

    public static int dp2Px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the caller does not need the focused view.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    // *********** 应用信息 ************

    public static String getPackageName() {
        return App.getContext().getPackageName();
    }

    /**
     * This app's package info; null if the system does not know it.
     */
    public static PackageInfo getPackageInfo() {
        try {
            return App.getContext().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isAppExist(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens another app at its start screen, with bundle as extras; nothing happens when it is not
     * installed.
     */
    public static void startApp(Context context, String packageName, Bundle bundle) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Needed because the context may not be an Activity, and starting an activity from outside
        // one requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // *********** 设备信息 ************

    public static String getDeviceId() {
        String id = Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Never returns null: a missing id becomes an empty string.
        return id == null ? "" : id;
    }

    /**
     * Throws SecurityException without the phone-state permission.
     */
    public static String getIMEI(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    /**
     * Throws SecurityException without the phone-state permission.
     */
    public static String getIMSI(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
    }

    /**
     * "WIFI", "MOBILE" and so on, or "NONE" without a connection.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }

    /**
     * 屏幕分辨率（像素），键 "width" 和 "height"。
     */
    public static Map<String, Integer> getDisplayResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Map<String, Integer> resolution = new HashMap<>();
        resolution.put("width", metrics.widthPixels);
        resolution.put("height", metrics.heightPixels);
        return resolution;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * HarmonyOS NEXT runs this app in its Android compatibility layer, whose build fingerprint
     * names Harmony.
     */
    public static boolean isHarmonyNextOS() {
        // Lower-cased with Locale.ROOT, so any letter case matches and the test does not vary with
        // the device language.
        return Build.FINGERPRINT != null && Build.FINGERPRINT.toLowerCase(Locale.ROOT).contains("harmony");
    }

    // *********** 链接 ************

    /**
     * 删除链接中的参数 key，例如 "a?token=1&b=2" 删除 token 为 "a?b=2"。
     */
    public static String removeUrlParams(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // The first pattern drops key=value plus one following &, but only where the key follows ?
        // or &, so xtoken= is left alone for key token. The second drops a ? or & left just before
        // # or the end. For example, a?b=2&token=1#x becomes a?b=2&#x and then a?b=2#x.
        return url.replaceAll("(?<=[?&])" + Pattern.quote(key) + "=[^&#]*&?", "")
                .replaceAll("[?&](?=#|$)", "");
    }

    /**
     * 替换分享域名：a url on the old share base (AccountManager's OldShareBaseUrl) is moved to the
     * new one; other urls, or no bases set, leave it as is.
     */
    public static String replaceBaseUrl(String url) {
        String oldBase = AccountManager.getInstance().getOldShareBaseUrl();
        String newBase = AccountManager.getInstance().getNewShareBaseUrl();
        // The url must start with the old base exactly, case included, and only that prefix is
        // swapped. For example, with old base A and new base B, A/p?q=1 becomes B/p?q=1.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(oldBase) || TextUtils.isEmpty(newBase)
                || !url.startsWith(oldBase)) {
            return url;
        }
        return newBase + url.substring(oldBase.length());
    }

    /**
     * 添加锁粉参数：the sharer's memberId, so that whoever opens the link is tied to the sharer.
     */
    public static String addUserInfo4LockFans(String url, String memberId) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(memberId)) {
            return url;
        }
        // Removing first keeps a single memberId. For example, p?memberId=1 with 9 becomes p, then
        // p?memberId=9.
        url = removeUrlParams(url, "memberId");
        return url + (url.contains("?") ? "&" : "?") + "memberId=" + memberId;
    }

    // *********** 图片 ************

    public static boolean isPic(String url) {
        if (url == null) {
            return false;
        }
        // Query and fragment are cut off first, so a.PNG?w=100 counts as a picture. A url with
        // nothing before ? gives an empty path and false.
        String path = url.split("[?#]")[0].toLowerCase(Locale.ROOT);
        return path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png")
                || path.endsWith(".gif") || path.endsWith(".webp") || path.endsWith(".bmp");
    }

    /**
     * 保存图片到相册：a JPEG in Pictures/{@link BaseConstant#RRD_PHOTO_DIR}, made known to the
     * gallery. Returns the file's path, or "" when it could not be written.
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                BaseConstant.RRD_PHOTO_DIR);
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            // If the folder cannot be made, opening the stream below throws and the method returns
            // an empty string.
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            ExceptionUtil.showException(e);
            return "";
        }
        // Runs only after the stream is closed, so the scanner indexes the finished file and the
        // gallery can list it.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return file.getAbsolutePath();
    }

    /**
     * 七牛上传：uploads go to the app server's own host (the {@link BaseURLConstant#SERVER_PROPERTY}
     * setting), which takes Qiniu's form upload.
     */
    public static UploadManager initQiniu() {
        // getAuthority keeps any port, so host:port becomes the single upload host. The scheme
        // alone decides whether HTTPS is used.
        Uri server = Uri.parse(BaseURLConstant.getServerUrl());
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{server.getAuthority()}))
                .useHttps("https".equals(server.getScheme()))
                .build();
        return new UploadManager(config);
    }
}
