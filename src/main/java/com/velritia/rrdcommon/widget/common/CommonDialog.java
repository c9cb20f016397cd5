/*
 * A dialog fragment that shows a spinner with a message while an operation runs, then a result
 * message with no spinner, and then dismisses itself 1.5 seconds later. Every state change goes
 * through update, which stores the state in fields and also applies it to the views when they
 * exist. Calls made before the view is created are therefore picked up by onCreateView. The
 * expected order is showLoading, then showSuccess or showError; only showLoading attaches the
 * fragment to a FragmentManager.
 */
package com.velritia.rrdcommon.widget.common;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 提交类操作的状态弹窗：先显示加载中，请求结束后显示成功或失败文字，稍后自动关闭
 */
public class CommonDialog extends DialogFragment {

    private static final long AUTO_DISMISS_DELAY = 1500;

    /**
     * Fallback texts, used when a show call passes null or empty text.
     */
    private String mLoadingMsg;
    private String mSuccessMsg;
    private String mErrorMsg;

    /**
     * The last requested state, kept so onCreateView can apply it to fresh views.
     */
    private String mMessage;
    private boolean mLoading;
    private ProgressBar mProgressBar;
    private TextView mTxtMsg;

    /**
     * 三个参数是show方法传入空文字时使用的默认文字
     */
    public static CommonDialog newInstance(String loadingMsg, String successMsg, String errorMsg) {
        CommonDialog dialog = new CommonDialog();
        dialog.mLoadingMsg = loadingMsg;
        dialog.mSuccessMsg = successMsg;
        dialog.mErrorMsg = errorMsg;
        return dialog;
    }

    public void showLoading(FragmentManager manager, String msg) {
        update(true, TextUtils.isEmpty(msg) ? mLoadingMsg : msg);
        // Calling this again while the dialog is shown only changes the text, so one dialog can
        // step through several loading messages.
        if (!isAdded()) {
            show(manager, CommonDialog.class.getSimpleName());
        }
    }

    public void showSuccess(String msg) {
        finish(TextUtils.isEmpty(msg) ? mSuccessMsg : msg);
    }

    public void showError(String msg) {
        finish(TextUtils.isEmpty(msg) ? mErrorMsg : msg);
    }

    private void finish(String msg) {
        update(false, msg);
        // Each finish call posts its own delayed dismiss on the main thread; if the fragment is no
        // longer added when it runs, nothing happens.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    // The state-loss variant avoids an exception if the dismiss runs after the
                    // host has saved its state.
                    dismissAllowingStateLoss();
                }
            }
        }, AUTO_DISMISS_DELAY);
    }

    private void update(boolean loading, String msg) {
        mLoading = loading;
        mMessage = msg;
        // A loading dialog cannot be cancelled by the back key or an outside touch; a result
        // dialog can.
        setCancelable(!loading);
        // Views are null before onCreateView and after onDestroyView; in that case only the fields
        // change.
        if (mTxtMsg != null) {
            mProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            mTxtMsg.setText(msg);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Builds the panel in code with 20 dp padding and an 8 dp corner radius, for example 60
        // and 24 pixels at density 3.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#cc000000"));
        background.setCornerRadius(8 * density);
        root.setBackground(background);
        mProgressBar = new ProgressBar(getContext());
        root.addView(mProgressBar);
        mTxtMsg = new TextView(getContext());
        mTxtMsg.setTextColor(Color.WHITE);
        mTxtMsg.setGravity(Gravity.CENTER);
        root.addView(mTxtMsg);
        // Applies any state set before the view existed, such as the text from showLoading.
        update(mLoading, mMessage);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the window background so only the rounded panel shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling these references tells update that no view is showing.
        mProgressBar = null;
        mTxtMsg = null;
    }
}
