/*
 * WebView set up for app pages. initWebViewClient enables JavaScript, DOM storage and
 * wide-viewport layout, then routes every navigation through overrideUrlLoading: an optional
 * InterceptStrategy gets the first say, http and https links load in place, and any other scheme
 * is handed to the system as a view intent. When a WebChooseFileHelper is given, page file pickers
 * go through it. doLongClick offers to save a long-pressed image, fetching it and writing it to
 * the gallery with a toast for the result.
 */
package com.velritia.rrdcommon.widget.webview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.ImageListener;
import com.velritia.rrdcommon.utils.ImageUtil;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcommon.widget.webview.helper.InterceptStrategy;
import com.velritia.rrdcommon.widget.webview.helper.WebChooseFileHelper;

/**
 * 通用WebView：开启JS和本地存储，加载URL前先交给拦截层，非http链接交给系统打开
 */
public class BaseWebView extends WebView {

    /**
     * Never null because setNativeTitle turns null into an empty string; used only as a tag in log
     * lines.
     */
    private String mNativeTitle = "";

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 原生给页面定的标题，用于区分日志
     */
    public void setNativeTitle(String nativeTitle) {
        this.mNativeTitle = nativeTitle == null ? "" : nativeTitle;
    }

    public void initWebViewClient(Activity activity, InterceptStrategy interceptStrategy) {
        // Passes a null helper, so no chrome client is set and page file pickers are not handled
        // here.
        initWebViewClient(activity, interceptStrategy, null);
    }

    /**
     * @param chooseFileHelper 不为null时，H5选择文件交给它处理
     */
    public void initWebViewClient(final Activity activity, final InterceptStrategy interceptStrategy,
                                  WebChooseFileHelper chooseFileHelper) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode lets pages wider than the screen fit its width
        // on first load.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Both overloads funnel into one method so older and newer WebView versions decide the
        // same way.
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return overrideUrlLoading(activity, interceptStrategy, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return overrideUrlLoading(activity, interceptStrategy, url);
            }
        });
        // Without a helper the WebView keeps whatever chrome client it already has.
        if (chooseFileHelper != null) {
            setWebChromeClient(new BaseWebChromeClient(chooseFileHelper));
        }
    }

    /**
     * Returns true when the WebView must not load the URL itself. The interception layer runs
     * before the scheme check, so it can claim http links too.
     */
    private boolean overrideUrlLoading(Activity activity, InterceptStrategy interceptStrategy, String url) {
        LogUtils.d("BaseWebView", "[" + mNativeTitle + "] load " + url);
        if (interceptStrategy != null && interceptStrategy.intercept(url)) {
            return true;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        // tel:、weixin:等其他协议交给系统
        try {
            // A failure to start an activity, such as no app for the scheme, is caught and logged.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            LogUtils.e("BaseWebView", "no app for " + url);
        }
        // True even when no app took the URL, so the WebView never tries to load a non-http scheme
        // itself.
        return true;
    }

    /**
     * 长按网页图片时询问是否保存到相册
     *
     * @return true 长按的是图片，已处理
     */
    public boolean doLongClick(View v, final Activity activity) {
        // Describes what was under the most recent touch, so this is called from a long-click
        // handler.
        HitTestResult result = getHitTestResult();
        int type = result.getType();
        // Other hits, such as text or plain links, are left to the caller.
        if (type != HitTestResult.IMAGE_TYPE && type != HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            return false;
        }
        // For image hits the extra holds the image URL; without one there is nothing to save.
        final String imageUrl = result.getExtra();
        if (TextUtils.isEmpty(imageUrl)) {
            return false;
        }
        // Only the confirm button has a listener; it closes the dialog before saving.
        new CommonDialogsInBase().displayTwoBtnDialog(activity, null, "取消", "确定", "保存到手机相册",
                null, new OnBtnClickL() {
                    @Override
                    public void onBtnClick(DialogInterface dialog) {
                        dialog.dismiss();
                        saveImage(activity, imageUrl);
                    }
                });
        return true;
    }

    private void saveImage(final Activity activity, String imageUrl) {
        // The bitmap arrives later through the listener; the activity is kept for writing to the
        // gallery.
        ImageUtil.getBitmap(activity, imageUrl, new ImageListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                String path = AppTools.saveImageToGallery(activity, bitmap);
                // An empty path from the save counts as failure.
                BaseToast.showShort(TextUtils.isEmpty(path) ? "保存失败" : "成功保存到相册");
            }

            @Override
            public void onFail(Throwable throwable) {
                BaseToast.showShort("保存失败");
            }
        });
    }
}
