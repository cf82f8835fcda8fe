import javax.microedition.lcdui.Image;

/**
 * The arrow icons of the menu rows: /arrows.png is one strip of two frames of equal width, the
 * left arrow first and the right arrow second. The shipped image is a plain placeholder of one
 * flat colour.
 */
public final class ArrowIcons {
    /**
     * The frame width and height below derive from this one image, loaded when the class is first
     * used.
     */
    public static final Image iconImage = ImageCache.instance.getImage("arrows");
    /** The width of one frame. */
    public static final int iconWidth = iconImage.getWidth() / 2;
    public static final int iconHeight = iconImage.getHeight();
}
