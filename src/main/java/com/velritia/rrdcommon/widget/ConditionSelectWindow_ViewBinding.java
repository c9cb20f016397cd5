/*
 * Looks up the picker wheel and title text inside the source view and stores them into the target
 * window's fields. It wires the submit and cancel buttons to the window's complete() and cancel()
 * through debouncing click listeners. unbind() reverses all of this and may run only once.
 */
package com.velritia.rrdcommon.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.wheelview.LoopView;

public class ConditionSelectWindow_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a second unbind() call is detected.
     */
    private ConditionSelectWindow target;

    /**
     * Both button views are kept so unbind() can detach their listeners.
     */
    private View viewSubmit;
    private View viewCancel;

    public ConditionSelectWindow_ViewBinding(final ConditionSelectWindow target, View source) {
        this.target = target;

        View view;
        target.mLoopView = Utils.findRequiredViewAsType(source, R.id.j_optionspicker, "field 'mLoopView'", LoopView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.j_btnSubmit, "method 'complete'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.complete();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_canecl, "method 'cancel'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.cancel();
            }
        });
    }

    @Override
    public void unbind() {
        ConditionSelectWindow target = this.target;
        // A second unbind() throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoopView = null;
        target.txtTitle = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
