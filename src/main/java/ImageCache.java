/*
 * Loads PNG images from the resource root by name on first request and keeps them in a Hashtable,
 * so later requests for the same name return the cached Image. The static instance is the shared
 * cache, and removeImage drops an entry so the next getImage decodes the file again.
 */
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class ImageCache {
    public static ImageCache instance = new ImageCache();
    private Hashtable imageMap = new Hashtable();

    public final Image getImage(String imageName) {
        Image cachedImage;
        if ((cachedImage = (Image) this.imageMap.get(imageName)) == null) {
            try {
                // A name such as "logo" becomes the path "/logo.png".
                cachedImage = Image.createImage(new StringBuffer().append("/").append(imageName).append(".png").toString());
                this.imageMap.put(imageName, cachedImage);
                return cachedImage;
            } catch (IOException e) {
                // A failed load caches nothing, so a later call with the same name tries again.
                return null;
            }
        }
        return cachedImage;
    }
    
    public final void removeImage(String imageName) {
        try {
            if (this.imageMap.get(imageName) != null) {
                this.imageMap.remove(imageName);
            }
        } catch (Exception e) {
        }
    }
}
