/*
 * A ShareItem subtype for TuwenShareAdapter; it adds no fields or behavior.
 */
package com.velritia.rrdcommon.business.discover.model;

/**
 * 图文分享项
 */
public class TuwenShareItem extends ShareItem {

    public TuwenShareItem(String key, int imgResId, String text) {
        super(key, imgResId, text);
    }
}
