package com.velritia.rrdcommon.net.callback;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.widget.BaseToast;

/**
 * A Callback bound to a screen. Only an answer with errcode 0 reaches onSuccessEnsureView, with
 * the whole answer; any other errcode goes to onFail with the answer's errcode and errmsg. By
 * default it shows the progress HUD while the request runs, a toast of the failure message and
 * the error hint for the failure code; each can be switched off. The *EnsureView hooks run only
 * while the screen is still there.
 */
public class SimpleCallback implements Callback {

    private IBaseView mView;
    private boolean autoShowProgressHUD = true;
    private boolean autoShowErrorHint = true;
    private boolean autoShowToast = true;

    public SimpleCallback(IBaseView view) {
        mView = view;
    }

    public SimpleCallback setAutoShowProgressHUD(boolean autoShowProgressHUD) {
        this.autoShowProgressHUD = autoShowProgressHUD;
        return this;
    }

    public SimpleCallback setAutoShowErrorHint(boolean autoShowErrorHint) {
        this.autoShowErrorHint = autoShowErrorHint;
        return this;
    }

    public SimpleCallback setAutoShowToast(boolean autoShowToast) {
        this.autoShowToast = autoShowToast;
        return this;
    }

    @Override
    public void onStart() {
        if (isViewAlive()) {
            if (autoShowProgressHUD) {
                mView.getProgressHUD().showLoadingProgressHUD();
            }
            onStartEnsureView();
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response.getIntValue("errcode") != 0) {
            onFail(response.getIntValue("errcode"), response.getString("errmsg"));
            return;
        }
        if (isViewAlive()) {
            if (autoShowErrorHint) {
                mView.getErrorHintView().hiddenErrorHintView();
            }
            onSuccessEnsureView(response);
        }
    }

    @Override
    public void onFail(int code, String msg) {
        if (autoShowToast && !TextUtils.isEmpty(msg)) {
            BaseToast.showShort(msg);
        }
        if (isViewAlive()) {
            if (autoShowErrorHint) {
                mView.getErrorHintView().showErrorHintView(code);
            }
            onFailEnsureView(code, msg);
        }
    }

    /**
     * The HUD also goes when the screen finished in onSuccess, so it doesn't outlive it.
     */
    @Override
    public void onStop() {
        if ((isViewAlive() || mView instanceof Activity) && autoShowProgressHUD) {
            mView.getProgressHUD().dismiss();
        }
    }

    /**
     * False once the screen is finishing or the fragment has left its activity.
     */
    private boolean isViewAlive() {
        if (mView instanceof Activity) {
            return !((Activity) mView).isFinishing();
        }
        if (mView instanceof Fragment) {
            return ((Fragment) mView).isAdded();
        }
        return mView != null;
    }

    protected void onStartEnsureView() {
    }

    protected void onSuccessEnsureView(JSONObject response) {
    }

    protected void onFailEnsureView(int code, String msg) {
    }
}
