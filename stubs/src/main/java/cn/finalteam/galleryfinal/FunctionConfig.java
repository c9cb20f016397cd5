// Stand-in for GalleryFinal (cn.finalteam.galleryfinal): what the gallery lets the user do.
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    private boolean enableCrop;
    private boolean enablePreview;
    private int mutiSelectMaxSize = 1;
    private boolean cropSquare;

    public static class Builder {
        private final FunctionConfig config = new FunctionConfig();

        public Builder setEnableCrop(boolean enableCrop) {
            config.enableCrop = enableCrop;
            return this;
        }

        public Builder setEnablePreview(boolean enablePreview) {
            config.enablePreview = enablePreview;
            return this;
        }

        public Builder setMutiSelectMaxSize(int mutiSelectMaxSize) {
            config.mutiSelectMaxSize = mutiSelectMaxSize;
            return this;
        }

        public Builder setCropSquare(boolean cropSquare) {
            config.cropSquare = cropSquare;
            return this;
        }

        /**
         * Every build() returns this builder's one object, so later setter calls still change it;
         * GalleryFinal builds a new one.
         */
        public FunctionConfig build() {
            return config;
        }
    }
}
