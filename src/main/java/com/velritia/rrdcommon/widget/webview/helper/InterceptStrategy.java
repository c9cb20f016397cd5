package com.velritia.rrdcommon.widget.webview.helper;

/**
 * WebView加载URL前的拦截层
 */
public interface InterceptStrategy {

    /**
     * @return true 已由原生处理，WebView不再加载
     */
    boolean intercept(String url);
}
