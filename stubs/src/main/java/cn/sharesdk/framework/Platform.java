// Stand-in for ShareSDK (cn.sharesdk.framework): a share target; every share ends as one made without the WeChat app installed.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    public static final int SHARE_IMAGE = 1;
    public static final int SHARE_WEBPAGE = 2;

    /**
     * The action code that share() reports with.
     */
    private static final int ACTION_SHARE = 1;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * No WeChat client can be reached from here, so the share fails at once, through the listener.
     */
    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new IllegalStateException(name + ": WeChat client is not installed"));
        }
    }

    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setImageArray(String[] imageArray) {
            params.put("imageArray", imageArray);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }
    }
}
