/*
 * Web page container that hands BaseWebActivity a jump helper and an intercept helper; each call
 * creates a new helper bound to this activity.
 */
package com.velritia.rrdcustomize.main.view.activity;

import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.base.view.activity.BaseWebActivity;
import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.widget.webview.helper.InterceptStrategy;
import com.velritia.rrdcommon.widget.webview.helper.JumpStrategy;
import com.velritia.rrdcustomize.main.view.helper.WebInterceptHelper;
import com.velritia.rrdcustomize.main.view.helper.WebJumpHelper;

/**
 * 网页容器，页面中的跳转交给原生页面处理
 */
public class WebActivity<V extends IBaseView, T extends BasePresenter<V>> extends BaseWebActivity<V, T> {

    @Override
    protected JumpStrategy getJumpStrategy() {
        return new WebJumpHelper(this);
    }

    @Override
    protected InterceptStrategy getInterceptStrategy() {
        return new WebInterceptHelper(this);
    }
}
