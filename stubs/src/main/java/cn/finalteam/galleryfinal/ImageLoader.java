// Stand-in for GalleryFinal (cn.finalteam.galleryfinal): the type of the image loader that the gallery is configured with.
package cn.finalteam.galleryfinal;

public interface ImageLoader {
}
