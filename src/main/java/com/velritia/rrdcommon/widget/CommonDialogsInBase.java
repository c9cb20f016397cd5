/*
 * Builds and shows AlertDialogs with one or two buttons. The overloads fill in the missing
 * arguments with nulls. createBuilder sets the message, an optional title and the cancel listener.
 * toClickListener maps the library's OnBtnClickL onto AlertDialog clicks and passes the dialog
 * along.
 */
package com.velritia.rrdcommon.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;

/**
 * 通用提示弹窗。按钮没有监听时，点击只关闭弹窗
 */
public class CommonDialogsInBase {

    /**
     * No title, no button listener and no cancel listener: the button only closes the dialog.
     */
    public void displayMsgWithOneBtnDialog(Context context, String content) {
        displayMsgWithOneBtnDialog(context, null, content, null, null);
    }

    public void displayMsgWithOneBtnDialog(Context context, String content, OnBtnClickL listener) {
        displayMsgWithOneBtnDialog(context, null, content, listener, null);
    }

    public void displayMsgWithOneBtnDialog(Context context, String title, String content, OnBtnClickL listener,
                                           DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder builder = createBuilder(context, title, content, cancelListener);
        // "确定" is the single positive button.
        builder.setPositiveButton("确定", toClickListener(listener));
        // Each call builds and shows a new dialog, so repeated calls stack dialogs.
        builder.show();
    }

    public void displayTwoBtnDialog(Context context, String title, String leftText, String rightText, String content,
                                    OnBtnClickL leftListener, OnBtnClickL rightListener) {
        displayTwoBtnDialog(context, title, leftText, rightText, content, leftListener, rightListener, null);
    }

    public void displayTwoBtnDialog(Context context, String title, String leftText, String rightText, String content,
                                    OnBtnClickL leftListener, OnBtnClickL rightListener,
                                    DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder builder = createBuilder(context, title, content, cancelListener);
        // The left text becomes the negative button and the right text the positive one.
        builder.setNegativeButton(leftText, toClickListener(leftListener));
        builder.setPositiveButton(rightText, toClickListener(rightListener));
        builder.show();
    }

    private AlertDialog.Builder createBuilder(Context context, String title, String content,
                                              DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(content);
        // A null or empty title leaves out the title area.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // Runs on back or an outside tap. It may be null.
        builder.setOnCancelListener(cancelListener);
        return builder;
    }

    private DialogInterface.OnClickListener toClickListener(final OnBtnClickL listener) {
        // A null listener gives no click handler, and AlertDialog still closes the dialog on
        // click.
        if (listener == null) {
            return null;
        }
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener gets the dialog, and AlertDialog closes it after the listener
                // returns.
                listener.onBtnClick(dialog);
            }
        };
    }
}
