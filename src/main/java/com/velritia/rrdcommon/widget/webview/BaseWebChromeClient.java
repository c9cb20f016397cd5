/*
 * Forwards web page file-picker requests to one callback object. Older WebViews call the public
 * openFileChooser method and newer ones the onShowFileChooser override; each goes to the matching
 * callback method.
 */
package com.velritia.rrdcommon.widget.webview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把H5的选择文件请求转给OpenFileChooserCallBack
 */
public class BaseWebChromeClient extends WebChromeClient {

    private OpenFileChooserCallBack mCallBack;

    public BaseWebChromeClient(OpenFileChooserCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Android 5.0以下的WebView调用的隐藏方法
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // The capture argument is not passed on; only the callback and accept type are.
        mCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // The callback's result is returned as is; true tells WebView that filePathCallback will
        // be answered later.
        return mCallBack.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }

    /**
     * Implemented by WebChooseFileHelper, which answers each request once the chooser returns.
     */
    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                WebChromeClient.FileChooserParams fileChooserParams);
    }
}
