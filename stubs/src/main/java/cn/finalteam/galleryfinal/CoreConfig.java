// Stand-in for GalleryFinal (cn.finalteam.galleryfinal): the gallery's core configuration.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {

    private Context context;
    private ImageLoader imageLoader;
    private ThemeConfig themeConfig;
    private FunctionConfig functionConfig;
    private boolean noAnimcation;

    public static class Builder {
        private final CoreConfig config = new CoreConfig();

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            config.context = context;
            config.imageLoader = imageLoader;
            config.themeConfig = themeConfig;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            config.functionConfig = functionConfig;
            return this;
        }

        public Builder setNoAnimcation(boolean noAnimcation) {
            config.noAnimcation = noAnimcation;
            return this;
        }

        /**
         * Every build() returns this builder's one object, so later setter calls still change it;
         * GalleryFinal builds a new one.
         */
        public CoreConfig build() {
            return config;
        }
    }
}
