import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws one line of text in the MIDP system font, in the Graphics object's current colour.
 */
public final class TextRenderer {
    private Font font = Font.getDefaultFont();

    /**
     * The text's top left corner stands at x, y.
     */
    public final void drawText(String text, int x, int y, Graphics g) {
        g.setFont(this.font);
        g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * The top y at which one line of text stands centred in a row from clipY of clipHeight pixels.
     */
    public final int textY(int clipY, int clipHeight) {
        // For example, a 24-pixel row from y 48 with a 15-pixel font gives 48 + (24 - 15) / 2 =
        // 52. The division rounds down.
        return clipY + (clipHeight - this.font.getHeight()) / 2;
    }

    public final int textWidth(String text) {
        return this.font.stringWidth(text);
    }
}
