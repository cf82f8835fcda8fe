/*
 * Drives LocalizedStrings, loaded through the running MIDlet's class loader and called by
 * reflection: language 0 fills 98 slots, later languages replace the first ones but keep slots 86
 * on, and a resource without the count changes nothing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.classloader.MIDletClassLoader;

public final class LocalizedStringsTest {
    /**
     * The LocalizedStrings class as the MIDlet's loader defines it, so its static strings are the
     * MIDlet's.
     */
    private static Class strings;

    /** loadStrings finds the resources only as the started MIDlet's class loader rewrites it. */
    @BeforeClass
    public static void startMIDlet() throws Exception {
        org.microemu.app.Headless.main(new String[] { "MenuMIDlet" });
        MIDletClassLoader loader = (MIDletClassLoader) MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
        // Makes the test resource /lang-1, which has no count of 86, readable to the MIDlet.
        loader.addURL(LocalizedStringsTest.class.getProtectionDomain().getCodeSource().getLocation());
        strings = loader.loadClass("LocalizedStrings");
    }

    private static String[] load(int languageId) throws Exception {
        // Invokes the static loadStrings by reflection with the id boxed as an Integer.
        strings.getMethod("loadStrings", new Class[] { int.class }).invoke(null, new Object[] { new Integer(languageId) });
        // Index -1 makes field return the whole static array.
        return (String[]) MenuMIDletTest.field(strings, "strings", -1);
    }

    @Test
    public void laterLanguagesKeepTheTwelveSlotsOfLanguageZero() throws Exception {
        String[] loaded = load(0);
        for (int i = 0; i < 98; i++) {
            assertNotNull(loaded[i]);
        }
        // Slot 86 is the first of the twelve slots that only language 0 fills.
        String firstExtra = loaded[86];
        loaded = load(5);
        assertEquals("Opções", loaded[0]);
        assertEquals("Nível", loaded[2]);
        // Same object, not just equal text: loading language 5 left slot 86 untouched.
        assertSame(firstExtra, loaded[86]);
        assertEquals("Options", load(7)[0]);
    }

    @Test
    public void aFileWithoutTheCountLeavesTheStrings() throws Exception {
        // Language 3 is loaded first so its title is what must survive.
        load(3);
        // The /lang-1 resource lacks the count of 86, so loading it leaves language 3's strings,
        // title included.
        assertEquals("Configuración", load(-1)[0]);
    }

    @Test
    public void decodeUtf8SkipsStrayContinuationBytes() {
        byte[] data = { 'a', (byte) 0xC3, (byte) 0xA9, (byte) 0xE2, (byte) 0x82, (byte) 0xAC, (byte) 0x80, 'b' };
        // The two- and three-byte sequences each give one character and the lone 0x80 adds none,
        // so eight bytes yield four characters.
        assertEquals("a\u00e9\u20acb", LocalizedStrings.decodeUtf8(data, data.length));
    }
}
