/*
 * Builds a bottom-anchored list dialog from plain strings. The short overload only forwards to the
 * full one with no cancel callbacks. The full one fills a ListView with one text row per item,
 * wraps it in an AlertDialog, and wires item taps back through the caller's OnOperItemClickL.
 */
package com.velritia.rrdcommon.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.chinatelecom.dialoglibrary.listener.OnOperItemClickL;

/**
 * 对话框工具。
 */
public class DialogUtil {

    /**
     * With both cancel listeners null, "取消", back and an outside tap still close the sheet, but
     * nobody is told.
     */
    public static void showActionSheetDialog(Context context, String[] items, OnOperItemClickL listener) {
        showActionSheetDialog(context, items, listener, null, null);
    }

    /**
     * 底部操作菜单：one row an item and a "取消" button. A tapped item closes the sheet and goes to
     * listener with its position; the button goes to cancelListener, back or a tap outside to
     * onCancelListener.
     */
    public static void showActionSheetDialog(Context context, String[] items, final OnOperItemClickL listener,
                                             DialogInterface.OnClickListener cancelListener,
                                             DialogInterface.OnCancelListener onCancelListener) {
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        // The ListView is the dialog's only content. The dialog is created before the item
        // listener is set, because that listener has to close it.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(listView)
                .setNegativeButton("取消", cancelListener)
                .setOnCancelListener(onCancelListener)
                .create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sheet is closed before the caller's listener runs.
                dialog.dismiss();
                // listener is called without a null check, so it must be non-null or a tap throws.
                listener.onOperItemClick(parent, view, position, id);
            }
        });
        // create() has already built the window, so gravity can be set here, before show(), to pin
        // the sheet to the bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
