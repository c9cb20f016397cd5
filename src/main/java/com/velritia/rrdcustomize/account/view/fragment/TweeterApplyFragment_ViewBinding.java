/*
 * Finds the web view and refresh layout in the inflated layout and assigns them to
 * TweeterApplyFragment's annotated fields, throwing if either ID is missing or has the wrong type.
 * unbind nulls both fields and throws if it is called a second time.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.webview.BaseWebView;
import com.velritia.rrdcustomize.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TweeterApplyFragment_ViewBinding implements Unbinder {
    private TweeterApplyFragment target;

    public TweeterApplyFragment_ViewBinding(TweeterApplyFragment target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", BaseWebView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TweeterApplyFragment target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebView = null;
        target.mSmartRefreshLayout = null;
    }
}
