import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The program's start: loads the strings of language 0 and shows the options menu.
 */
public final class MenuMIDlet extends MIDlet {
    private MenuCanvas canvas;

    protected final void startApp() {
        // startApp runs again after a pause, so the canvas and its choices are kept rather than
        // rebuilt.
        if (this.canvas == null) {
            LocalizedStrings.loadStrings(0);
            this.canvas = new MenuCanvas();
        }
        Display.getDisplay(this).setCurrent(this.canvas);
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
    }
}
