/*
 * Butter Knife binder for ModifyNickNameActivity. It binds the nickname edit field and routes taps
 * on right_text to onRightClick through a debouncing listener, and unbind reverses both.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.ClearEditText;
import com.velritia.rrdcustomize.R;

public class ModifyNickNameActivity_ViewBinding implements Unbinder {
    private ModifyNickNameActivity target;

    private View rightTextView;

    public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Requires both ids in the source view. right_text is kept only so its listener can be removed
     * later.
     */
    public ModifyNickNameActivity_ViewBinding(final ModifyNickNameActivity target, View source) {
        this.target = target;

        View view;
        target.edtNickName = Utils.findRequiredViewAsType(source, R.id.edt_nickname, "field 'edtNickName'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.right_text, "method 'onRightClick'");
        rightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightClick();
            }
        });
    }

    /**
     * Single use: a second call throws because target is already null.
     */
    @Override
    public void unbind() {
        ModifyNickNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtNickName = null;

        rightTextView.setOnClickListener(null);
        rightTextView = null;
    }
}
