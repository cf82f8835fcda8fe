import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The options menu: a title row, a right-aligned selector of the six languages and a cyclic
 * number from 1 to 6, labelled from LocalizedStrings.strings. Index 0 of strings holds the title,
 * 1 the language label, 2 the number's label and 3 to 8 the names of languages 0 to 5.
 */
public final class MenuCanvas extends Canvas {
    private static final int ROW_HEIGHT = 24;
    private static final int MARGIN = 4;

    private OptionItem[] items;
    private int selectedIndex;
    private TextRenderer renderer = new TextRenderer();

    public MenuCanvas() {
        String[] languageNames = new String[6];
        // The names are copied once, so they keep the wording of the strings loaded before
        // construction even after another language is chosen.
        System.arraycopy(LocalizedStrings.strings, 3, languageNames, 0, 6);
        // The order is fixed: row i takes label strings[i], and keyPressed treats row 1 as the
        // language selector.
        this.items = new OptionItem[] {
            OptionItem.createText(null, 0),
            OptionItem.createSelector(null, 1, languageNames, 0, 0),
            OptionItem.createNumber(null, 2, 1, 6, 1, true)
        };
        setLabels();
    }

    private void setLabels() {
        for (int i = 0; i < this.items.length; i++) {
            this.items[i].text = LocalizedStrings.strings[i];
        }
    }

    /**
     * UP and DOWN choose the row, LEFT, RIGHT and FIRE move it. A new choice of language loads
     * that language's strings and relabels the rows.
     */
    protected final void keyPressed(int keyCode) {
        OptionItem item = this.items[this.selectedIndex];
        // Taken before the key acts, so LEFT, RIGHT or FIRE on row 1 can be told from other keys
        // afterwards.
        int languageId = this.items[1].optionIndex;
        switch (getGameAction(keyCode)) {
            case UP:
                if (this.selectedIndex > 0) {
                    this.selectedIndex--;
                }
                break;
            case DOWN:
                if (this.selectedIndex < this.items.length - 1) {
                    this.selectedIndex++;
                }
                break;
            case LEFT:
                item.movePrevious();
                break;
            case RIGHT:
                item.moveNext();
                break;
            case FIRE:
                item.advance();
                break;
            default:
                break;
        }
        if (this.items[1].optionIndex != languageId) {
            LocalizedStrings.loadStrings(this.items[1].optionIndex);
            setLabels();
        }
        repaint();
    }

    /**
     * Each row is painted inside its own clip; the selected row stands on a coloured band.
     */
    protected final void paint(Graphics g) {
        int width = getWidth();
        // The clip covers the whole screen so that the white fill reaches every row.
        g.setClip(0, 0, width, getHeight());
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, width, getHeight());
        for (int i = 0; i < this.items.length; i++) {
            // Rows stand at y 0, 24 and 48, so the three rows fill the top 72 pixels.
            int y = i * ROW_HEIGHT;
            g.setClip(0, y, width, ROW_HEIGHT);
            if (i == this.selectedIndex) {
                g.setColor(0xC0D8FF);
                g.fillRect(0, y, width, ROW_HEIGHT);
            }
            // The band fills the full row width, but the item paints inside a 4-pixel margin on
            // each side.
            g.setClip(MARGIN, y, width - 2 * MARGIN, ROW_HEIGHT);
            g.setColor(0x000000);
            this.items[i].paint(g, i == this.selectedIndex, this.renderer);
        }
    }
}
