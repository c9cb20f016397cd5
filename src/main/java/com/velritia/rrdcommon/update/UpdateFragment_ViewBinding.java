/*
 * Connects UpdateFragment's layout to the fragment. It looks up the content and cancel text views,
 * assigns them to the fragment's fields, and sends clicks on the cancel and get-it views to
 * cancel() and onViewClicked(). unbind undoes all of this.
 */
package com.velritia.rrdcommon.update;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class UpdateFragment_ViewBinding implements Unbinder {
    private UpdateFragment target;

    private View tvCancelView;
    /**
     * Kept only so that unbind can remove the click listener.
     */
    private View tvGetItView;

    public UpdateFragment_ViewBinding(final UpdateFragment target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancel'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // The debouncing listener drops a click that comes right after another, so a double tap
        // does not run cancel() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_it, "method 'onViewClicked'");
        tvGetItView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UpdateFragment target = this.target;
        // A second unbind throws, because the first one has already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.tvCancel = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvGetItView.setOnClickListener(null);
        tvGetItView = null;
    }
}
