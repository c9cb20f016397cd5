package com.velritia.rrdcommon.net.callback;

import com.alibaba.fastjson.JSONObject;

/**
 * Result of one request. onStart comes first and onStop last, always, on the main thread. A
 * parsed answer goes to onSuccess whatever its errcode; an HTTP error, an unreachable server or
 * an answer that is not JSON goes to onFail.
 */
public interface Callback {

    void onStart();

    void onSuccess(JSONObject response);

    void onFail(int code, String msg);

    void onStop();
}
