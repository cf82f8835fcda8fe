/*
 * Tests OptionItem's moves on each item kind and where paint puts the arrow frames, found by
 * painting into an off-screen 176 pixel wide image and scanning its columns for the arrow image's
 * flat colour.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public final class OptionItemTest {
    /**
     * The flat colour of the arrow image, which no text or background here uses.
     */
    private static final int ARROW_COLOUR = 0xFF0000;

    @BeforeClass
    public static void startDevice() {
        org.microemu.app.Headless.main(new String[0]);
    }

    @Test
    public void movesWrapAsTheirCommentsSay() {
        // Three options from 0: movePrevious wraps to 2, moveNext wraps back to 0, advance goes to
        // 1.
        OptionItem selector = OptionItem.createSelector("s", 0, new String[] { "a", "b", "c" }, 0, 0);
        selector.movePrevious();
        assertEquals(2, selector.optionIndex);
        selector.moveNext();
        assertEquals(0, selector.optionIndex);
        selector.advance();
        assertEquals(1, selector.optionIndex);

        // A cyclic number 1 to 3 at 3: advance wraps to 1 and movePrevious from 1 wraps to 3.
        OptionItem cyclic = OptionItem.createNumber("n", 1, 1, 3, 3, true);
        cyclic.advance();
        assertEquals(1, cyclic.value);
        cyclic.movePrevious();
        assertEquals(3, cyclic.value);

        // A non-cyclic number at its maximum stays at 3 through a move up and back, and
        // changeCount is expected to be 3.
        OptionItem fixed = OptionItem.createNumber("n", 2, 1, 3, 3, false);
        fixed.moveNext();
        fixed.movePrevious();
        assertEquals(3, fixed.value);
        assertEquals(3, fixed.changeCount);

        // A text item has no value, and its changeCount is expected to be 1 after all three moves.
        OptionItem text = OptionItem.createText("t", 3);
        text.movePrevious();
        text.moveNext();
        text.advance();
        assertEquals(1, text.changeCount);
    }

    @Test
    public void paintPutsTheArrowFramesWhereItsCommentsSay() {
        TextRenderer renderer = new TextRenderer();
        int width = ArrowIcons.iconWidth;
        int textWidth = renderer.textWidth("abc");
        // Left x of text centred across the 176 columns.
        int centredX = (176 - textWidth) / 2;

        OptionItem right = OptionItem.createSelector("", 0, new String[] { "abc" }, 0, 0);
        // Alignment 0 sets the right arrow at the right edge and the left arrow just before the
        // text; with frames 8 wide and text 20 wide: [140, 148) and [168, 176).
        assertEquals("[" + (176 - textWidth - 2 * width) + ", " + (176 - textWidth - width) + ") ["
            + (176 - width) + ", 176) ", arrowColumns(right, renderer));

        // Alignment 1 centres the text with one frame on each side of it.
        OptionItem centred = OptionItem.createSelector("", 0, new String[] { "abc" }, 0, 1);
        assertEquals("[" + (centredX - width) + ", " + centredX + ") [" + (centredX + textWidth) + ", "
            + (centredX + textWidth + width) + ") ", arrowColumns(centred, renderer));

        int numberWidth = renderer.textWidth("5");
        OptionItem cyclic = OptionItem.createNumber("", 0, 1, 9, 5, true);
        assertEquals("[" + (176 - numberWidth - 2 * width) + ", " + (176 - numberWidth - width) + ") ["
            + (176 - width) + ", 176) ", arrowColumns(cyclic, renderer));

        // The test expects no arrow columns for this non-cyclic number.
        assertEquals("", arrowColumns(OptionItem.createNumber("", 0, 1, 9, 5, false), renderer));
    }

    /**
     * Paints the row into a white 176 by 20 image and lists the runs of columns that hold the
     * arrow colour, as "[start, end) ".
     */
    private static String arrowColumns(OptionItem item, TextRenderer renderer) {
        // A new mutable image starts all white, so only painted pixels differ.
        Image image = Image.createImage(176, 20);
        Graphics g = image.getGraphics();
        // Black text can never match the arrow colour.
        g.setColor(0x000000);
        item.paint(g, false, renderer);
        int[] pixels = new int[176 * 20];
        image.getRGB(pixels, 0, 176, 0, 0, 176, 20);
        StringBuffer runs = new StringBuffer();
        boolean inRun = false;
        // x runs to 176 so that a run reaching the right edge still gets closed; at 176 the inner
        // loop is skipped and arrow stays false.
        for (int x = 0; x <= 176; x++) {
            boolean arrow = false;
            for (int y = 0; x < 176 && y < 20; y++) {
                // The mask drops the alpha byte that getRGB puts on each pixel.
                arrow |= (pixels[y * 176 + x] & 0xFFFFFF) == ARROW_COLOUR;
            }
            if (arrow != inRun) {
                runs.append(arrow ? "[" + x + ", " : x + ") ");
                inRun = arrow;
            }
        }
        return runs.toString();
    }
}
