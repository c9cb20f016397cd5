// Stand-in for GalleryFinal (cn.finalteam.galleryfinal): the gallery's theme, left at its defaults.
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    public static class Builder {

        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
