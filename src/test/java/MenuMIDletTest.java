/*
 * Starts MenuMIDlet in headless MicroEmulator, presses DOWN then RIGHT through the device's input
 * method, and checks that the language selector moved to 1 and both LocalizedStrings.strings and
 * the menu row labels switched language.
 */
import static org.junit.Assert.assertEquals;

import java.util.Enumeration;

import javax.microedition.lcdui.Displayable;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.ButtonName;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

public final class MenuMIDletTest {
    @Test
    public void rightOnTheLanguageRowRelabelsTheMenu() throws Exception {
        org.microemu.app.Headless.main(new String[] { "MenuMIDlet" });
        // Loads the class through the MIDlet's loader so the static field read is the one the
        // MIDlet uses.
        Class strings = MIDletBridge.getCurrentMIDlet().getClass().getClassLoader().loadClass("LocalizedStrings");
        Displayable canvas = MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
        // Polls up to 100 times at 50 ms, about five seconds, until startApp has made the canvas
        // current.
        for (int i = 0; i < 100 && canvas == null; i++) {
            Thread.sleep(50);
            canvas = MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
        }
        assertEquals("Options", field(field(canvas, "items", 0), "text", -1));

        // DOWN selects the language row, then RIGHT moves its option from 0 to 1.
        press(ButtonName.DOWN);
        press(ButtonName.RIGHT);
        // Keys are handled asynchronously, so this waits up to about five seconds for the title to
        // change.
        for (int i = 0; i < 100 && "Options".equals(field(strings, "strings", 0)); i++) {
            Thread.sleep(50);
        }
        assertEquals("Paramètres", field(strings, "strings", 0));
        assertEquals("Langue", field(strings, "strings", 1));
        assertEquals("Paramètres", field(field(canvas, "items", 0), "text", -1));
        Object languageRow = field(canvas, "items", 1);
        assertEquals("Langue", field(languageRow, "text", -1));
        // Reflection boxes the int field, hence the Integer.
        assertEquals(new Integer(1), field(languageRow, "optionIndex", -1));
    }

    /** Presses the phone's button as its window does on a click. */
    private static void press(ButtonName name) {
        // Walks the device's buttons to the one with the given functional name; if none matches,
        // nextElement throws.
        Enumeration buttons = DeviceFactory.getDevice().getButtons().elements();
        J2SEButton button = (J2SEButton) buttons.nextElement();
        while (button.getFunctionalName() != name) {
            button = (J2SEButton) buttons.nextElement();
        }
        J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
        // A press followed by a release, with no character, as one click.
        input.buttonPressed(button, '\0');
        input.buttonReleased(button, '\0');
    }

    /**
     * Reads a field of an object, or a static one of a class, through reflection, since the
     * MIDlet's classes come from MicroEmulator's class loader; index, if not -1, picks an element.
     */
    static Object field(Object owner, String name, int index) throws Exception {
        // A Class owner means a static field, read with a null receiver.
        Class type = owner instanceof Class ? (Class) owner : owner.getClass();
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object value = field.get(owner instanceof Class ? null : owner);
        // A non -1 index casts the value to an object array and picks that element.
        return index == -1 ? value : ((Object[]) value)[index];
    }
}
