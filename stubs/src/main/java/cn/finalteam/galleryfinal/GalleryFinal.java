// Stand-in for GalleryFinal (cn.finalteam.galleryfinal): holds the configuration that the app sets; no gallery screen is opened from the code.
package cn.finalteam.galleryfinal;

public class GalleryFinal {

    private static CoreConfig sCoreConfig;

    public static void init(CoreConfig coreConfig) {
        sCoreConfig = coreConfig;
    }
}
