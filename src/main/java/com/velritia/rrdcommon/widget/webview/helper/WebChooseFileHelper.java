/*
 * Answers web file-picker requests by launching a system chooser from the given activity and
 * passing its result back to the waiting callback. One pending callback is kept per WebView API
 * style. The host must forward onActivityResult, which hands over the result and clears the
 * callback. If no app can pick files, the helper cancels at once so the page is not left waiting.
 */
package com.velritia.rrdcommon.widget.webview.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.webview.BaseWebChromeClient;

/**
 * H5选择文件：打开系统文件选择，结果经onActivityResult交回H5。
 * 选择由activity发起，宿主Activity须把onActivityResult转给这里。
 */
public class WebChooseFileHelper implements BaseWebChromeClient.OpenFileChooserCallBack {

    /**
     * onActivityResult ignores results carrying any other request code.
     */
    private static final int REQUEST_CODE_CHOOSE_FILE = 10086;

    private Activity mActivity;
    /**
     * Pending callback from the older single-file path; set when a chooser opens and cleared once
     * answered.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from the newer path, cleared the same way.
     */
    private ValueCallback<Uri[]> mUploadMessages;

    public WebChooseFileHelper(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMessage = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // An empty accept type opens the chooser for any file type.
        intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        startChooser(intent);
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                   WebChromeClient.FileChooserParams fileChooserParams) {
        // A new request while one is pending first answers the old one with null, so that page is
        // not left waiting.
        if (mUploadMessages != null) {
            mUploadMessages.onReceiveValue(null);
        }
        mUploadMessages = filePathCallback;
        // The intent is built from the page's own accept settings.
        startChooser(fileChooserParams.createIntent());
        // Always true: the callback is kept and answered later, even when the launch fails.
        return true;
    }

    private void startChooser(Intent intent) {
        try {
            mActivity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_FILE);
        } catch (ActivityNotFoundException e) {
            BaseToast.showShort("没有可以选择文件的应用");
            // Goes through the same path as a user cancel, so the pending callback receives null.
            onActivityResult(REQUEST_CODE_CHOOSE_FILE, Activity.RESULT_CANCELED, null);
        }
    }

    /**
     * 把选择结果交给H5，取消时交null，H5才能再次选择
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_CHOOSE_FILE) {
            return;
        }
        if (mUploadMessages != null) {
            // parseResult yields null on cancel or when there is no data.
            mUploadMessages.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            mUploadMessages = null;
        }
        if (mUploadMessage != null) {
            // Example: RESULT_OK with data passes its URI, while RESULT_CANCELED passes null.
            mUploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
            mUploadMessage = null;
        }
    }
}
