/*
 * Tests ImageCache.instance's keeping of loaded images: an image stays the same object until
 * removeImage drops it, and a failed lookup is not remembered, so the file appearing later is
 * found.
 */
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public final class ImageCacheTest {
    @BeforeClass
    public static void startDevice() {
        // Starts MicroEmulator with no MIDlet so the device exists before any Image is made.
        org.microemu.app.Headless.main(new String[0]);
    }

    @Test
    public void keepsLoadedImagesUntilRemoved() {
        Image first = ImageCache.instance.getImage("arrows");
        assertNotNull(first);
        assertSame(first, ImageCache.instance.getImage("arrows"));
        ImageCache.instance.removeImage("arrows");
        // After removeImage the next lookup loads anew and returns a different object.
        assertNotSame(first, ImageCache.instance.getImage("arrows"));
    }

    @Test
    public void triesAMissingImageAgainOnEveryCall() throws Exception {
        // Finds the resource directory on disk from the URL of the known /arrows.png.
        File classes = new File(ImageCache.class.getResource("/arrows.png").toURI()).getParentFile();
        File later = new File(classes, "later.png");
        later.delete();
        // The file is absent here, so the lookup yields null.
        assertNull(ImageCache.instance.getImage("later"));
        InputStream in = new FileInputStream(new File(classes, "arrows.png"));
        OutputStream out = new FileOutputStream(later);
        for (int b = in.read(); b >= 0; b = in.read()) {
            out.write(b);
        }
        in.close();
        out.close();
        try {
            // Non-null proves the earlier null result was not kept in the cache.
            assertNotNull(ImageCache.instance.getImage("later"));
        } finally {
            later.delete();
        }
    }
}
