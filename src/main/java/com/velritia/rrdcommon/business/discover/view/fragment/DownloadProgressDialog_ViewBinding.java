/*
 * Finds the progress image and the percentage text in the dialog's layout, stores them in its
 * fields, and routes the cancel button to cancel() through a debouncing listener. unbind works
 * once: it nulls both fields and detaches the listener.
 */
package com.velritia.rrdcommon.business.discover.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class DownloadProgressDialog_ViewBinding implements Unbinder {
    private DownloadProgressDialog target;

    /**
     * Keeps the cancel button so unbind can detach its listener.
     */
    private View view4a;

    public DownloadProgressDialog_ViewBinding(final DownloadProgressDialog target, View source) {
        this.target = target;

        View view;
        target.imgProgress = Utils.findRequiredViewAsType(source, R.id.img_progress, "field 'imgProgress'", ImageView.class);
        target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
        // The cancel button is looked up only to attach the click handler, and it throws if
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
        view4a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
    }

    @Override
    public void unbind() {
        DownloadProgressDialog target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgProgress = null;
        target.txtProgress = null;

        view4a.setOnClickListener(null);
        view4a = null;
    }
}
