// Stand-in for the Getui push SDK (com.igexin.sdk): no push service runs; it gives this install a client id and keeps the tags set on it.
package com.igexin.sdk;

import android.content.Context;

import java.util.UUID;

public class PushManager {

    /**
     * setTag's answers: the tags were taken, or the SDK was not initialized yet.
     */
    private static final int TAG_OK = 0;
    private static final int TAG_NOT_INITIALIZED = -1;

    private static final PushManager INSTANCE = new PushManager();

    private String clientId;
    private Tag[] tags = new Tag[0];

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context) {
    }

    public void initialize(Context context) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    /**
     * The client id that initialize gave, or null before it.
     */
    public String getClientid(Context context) {
        return clientId;
    }

    public int setTag(Context context, Tag[] tags, String sn) {
        if (clientId == null) {
            return TAG_NOT_INITIALIZED;
        }
        this.tags = tags;
        return TAG_OK;
    }
}
