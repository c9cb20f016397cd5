/*
 * Butter Knife binder for IntegralActivity. It looks up each required view by id, assigns it to
 * the activity's fields, and connects debouncing click listeners that call the activity's @OnClick
 * methods. Each clickable view is also kept in a field of this binder so that unbind can remove
 * its listener. unbind then clears every field it set.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

/**
 * Holds the activity until unbind, and the null target afterwards marks the bindings as cleared.
 */
public class IntegralActivity_ViewBinding implements Unbinder {
    private IntegralActivity target;

    /**
     * These references exist only to detach the click listeners in unbind. Non-clickable views are
     * not kept here.
     */
    private View txtSelectTypeView;
    private View layoutTransferView;
    private View leftIconView;
    private View llIntegralWjsView;
    private View rightTextView;
    private View txtIntegralShangchengView;
    private View txtIntegralDuihuanView;

    /**
     * Binds against the activity window's decor view, so every id is searched for across the whole
     * window.
     */
    public IntegralActivity_ViewBinding(IntegralActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with the quoted description if the id is missing from the
        // layout, so a layout change shows up as soon as binding runs.
        target.mStatusBarView = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBarView'");
        target.mIntegralList = Utils.findRequiredViewAsType(source, R.id.list_integral, "field 'mIntegralList'", RecyclerView.class);
        target.mLLSelectType = Utils.findRequiredViewAsType(source, R.id.ll_select_type, "field 'mLLSelectType'", LinearLayout.class);
        // One lookup serves both the field and the click handler for this view. castView then
        // checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.txt_select_type, "field 'mTxtBalanceType' and method 'selectBalanceType'");
        target.mTxtBalanceType = Utils.castView(view, R.id.txt_select_type, "field 'mTxtBalanceType'", TextView.class);
        txtSelectTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectBalanceType();
            }
        });
        target.mImgSelectType = Utils.findRequiredViewAsType(source, R.id.img_select_type, "field 'mImgSelectType'", ImageView.class);
        target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", TextView.class);
        target.txtWjs = Utils.findRequiredViewAsType(source, R.id.txt_wjs, "field 'txtWjs'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
        // Same pattern for the transfer row, which is both a field and the trigger for
        // toIntegralTransfer.
        view = Utils.findRequiredView(source, R.id.layout_transfer, "field 'transferLayout' and method 'toIntegralTransfer'");
        target.transferLayout = Utils.castView(view, R.id.layout_transfer, "field 'transferLayout'", LinearLayout.class);
        layoutTransferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toIntegralTransfer();
            }
        });
        target.viewErrParent = Utils.findRequiredViewAsType(source, R.id.view_err_parent, "field 'viewErrParent'", FrameLayout.class);
        // Views that only carry a click handler are looked up but never assigned to the activity.
        view = Utils.findRequiredView(source, R.id.left_icon, "method 'onLeftClick'");
        leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_integral_wjs, "method 'clickWJS'");
        llIntegralWjsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickWJS();
            }
        });
        view = Utils.findRequiredView(source, R.id.right_text, "method 'regular'");
        rightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.regular();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_integral_shangcheng, "method 'toIntegralSh'");
        txtIntegralShangchengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toIntegralSh();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_integral_duihuan, "method 'toIntegralDh'");
        txtIntegralDuihuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toIntegralDh();
            }
        });
    }

    /**
     * Can be called only once. A second call throws because target has already been set to null.
     */
    @Override
    public void unbind() {
        IntegralActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released after the activity is gone.
        target.mStatusBarView = null;
        target.mIntegralList = null;
        target.mLLSelectType = null;
        target.mTxtBalanceType = null;
        target.mImgSelectType = null;
        target.txtBalance = null;
        target.txtWjs = null;
        target.refreshLayout = null;
        target.transferLayout = null;
        target.viewErrParent = null;

        // Removing the listeners breaks the link from each view back to the activity through the
        // anonymous listener.
        txtSelectTypeView.setOnClickListener(null);
        txtSelectTypeView = null;
        layoutTransferView.setOnClickListener(null);
        layoutTransferView = null;
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        llIntegralWjsView.setOnClickListener(null);
        llIntegralWjsView = null;
        rightTextView.setOnClickListener(null);
        rightTextView = null;
        txtIntegralShangchengView.setOnClickListener(null);
        txtIntegralShangchengView = null;
        txtIntegralDuihuanView.setOnClickListener(null);
        txtIntegralDuihuanView = null;
    }
}
