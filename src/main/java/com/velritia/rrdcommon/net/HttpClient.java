/*
 * Builds each request's final URL and body on the calling thread, runs the connection on a shared
 * pool of daemon threads, then posts the outcome to the main looper. For each request, send leaves
 * the worker with either a parsed JSON object, or an error code and message. deliver turns that
 * into onSuccess or onFail, followed by onStop. The three public senders differ only in where the
 * parameters go and which content type is set.
 */
package com.velritia.rrdcommon.net;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends requests on a background thread with HttpURLConnection and hands each result back on
 * the main thread. A path is put behind BaseURLConstant's server base at send time; a whole URL
 * is sent as it is. The answer must be a JSON object; it reaches onSuccess whatever its errcode.
 */
public class HttpClient {

    private static final String TAG = "HttpClient";
    /**
     * Negative, so these cannot clash with HTTP status codes, which onFail also receives for
     * answers outside 2xx.
     */
    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_PARSE = -2;

    /**
     * A cached pool reuses idle threads and makes a new one when none is free, so requests never
     * wait behind each other. Daemon threads do not keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, TAG);
            thread.setDaemon(true);
            return thread;
        }
    });

    public void sendGetRequest(String url, Callback callback) {
        sendGetRequest(url, null, callback);
    }

    public void sendGetRequest(String url, Map<String, String> params, Callback callback) {
        String query = encode(params);
        String fullUrl = resolve(url);
        if (!query.isEmpty()) {
            // Example: goods/list?page=1 with {size=10} becomes base + goods/list?page=1&size=10.
            // A path without ? gets ? as the joiner instead.
            fullUrl += (fullUrl.contains("?") ? "&" : "?") + query;
        }
        send("GET", fullUrl, null, null, callback);
    }

    public void sendPostRequest(String url, Map<String, String> params, Callback callback) {
        send("POST", resolve(url), "application/x-www-form-urlencoded; charset=UTF-8", encode(params), callback);
    }

    public void sendPostJsonRequest(String url, String json, Callback callback) {
        send("POST", resolve(url), "application/json; charset=UTF-8", json, callback);
    }

    /**
     * Only these two lower-case prefixes mark a whole URL. Anything else is glued to the base as
     * is, with no slash added or removed.
     */
    private static String resolve(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return BaseURLConstant.getServerUrl() + url;
    }

    private static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Pairs follow the map's own iteration order, and a null value becomes empty. For
                // example, {a=null, b=x y} gives a=&b=x+y.
                String value = entry.getValue() == null ? "" : entry.getValue();
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private void send(final String method, final String url, final String contentType, final String body, final Callback callback) {
        // Runs on the calling thread before the work is queued, so it comes before any network
        // activity.
        callback.onStart();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject result = null;
                int errorCode = 0;
                String errorMsg = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod(method);
                    connection.setConnectTimeout(10 * 1000);
                    connection.setReadTimeout(15 * 1000);
                    // Only a non-null body turns on output and sets Content-Type. GET passes null
                    // for both.
                    if (body != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", contentType);
                        OutputStream out = connection.getOutputStream();
                        out.write(body.getBytes("UTF-8"));
                        out.close();
                    }
                    int status = connection.getResponseCode();
                    // A status outside 200–299 becomes the error code itself, and the body is not
                    // read. For example, 500 gives onFail(500, a message naming 500).
                    if (status < 200 || status >= 300) {
                        errorCode = status;
                        errorMsg = "服务器错误(" + status + ")";
                    } else {
                        String text = read(connection.getInputStream());
                        try {
                            // Text that is not a JSON object, such as an array, makes fastjson
                            // throw. Both that and a null result end as ERROR_PARSE.
                            result = JSON.parseObject(text);
                        } catch (Exception e) {
                            LogUtils.e(TAG, "not JSON: " + text);
                        }
                        if (result == null) {
                            errorCode = ERROR_PARSE;
                            errorMsg = "数据解析失败";
                        }
                    }
                } catch (Exception e) {
                    // Any exception while connecting, writing or reading, including a malformed
                    // URL or a timeout, replaces whatever was set before with ERROR_NETWORK.
                    LogUtils.e(TAG, method + " " + url + " failed: " + e);
                    result = null;
                    errorCode = ERROR_NETWORK;
                    errorMsg = "网络连接失败，请稍后重试";
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                deliver(callback, result, errorCode, errorMsg);
            }
        });
    }

    private void deliver(final Callback callback, final JSONObject result, final int errorCode, final String errorMsg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // onStop runs in finally, so it still follows onSuccess or onFail when either
                // throws. The exception then goes on up the main thread.
                try {
                    if (result != null) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFail(errorCode, errorMsg);
                    }
                } finally {
                    callback.onStop();
                }
            }
        });
    }

    /**
     * Reads to the end of the stream and decodes as UTF-8, whatever charset the server declares.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
