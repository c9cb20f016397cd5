package com.velritia.rrdcustomize.kefu;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 按JavaScript的encodeURIComponent规则编码
 */
public class UrlDeal {

    public static String encodeURIComponent(String s) throws UnsupportedEncodingException {
        // URLEncoder encodes a few characters that encodeURIComponent leaves as they are.
        return URLEncoder.encode(s, "UTF-8")
                .replace("+", "%20")
                .replace("%21", "!")
                .replace("%27", "'")
                .replace("%28", "(")
                .replace("%29", ")")
                .replace("%7E", "~");
    }
}
