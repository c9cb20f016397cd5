package com.velritia.rrdcommon.widget.webview.helper;

import java.util.Map;

/**
 * H5调用打开原生页面时的跳转层
 */
public interface JumpStrategy {

    /**
     * @param action H5调用的方法名
     * @param params H5传来的参数
     */
    void openNativePage(String action, Map<String, String> params);
}
