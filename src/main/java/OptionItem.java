/*
 * Models one row of an options menu: plain text, a selector over a list of strings, or a number
 * with a range. Factory methods set the kind and its fields. movePrevious, moveNext and advance
 * dispatch on the kind to step the choice, and each step raises changeCount, which starts at 1.
 * paint treats the current clip as the row's bounds. It draws the label at the left and the
 * current choice with arrow icons, restoring the row clip after each icon.
 */
import javax.microedition.lcdui.Graphics;

public final class OptionItem {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_SELECTOR = 1;
    public static final int TYPE_NUMBER = 2;
    
    /**
     * Holds one of TYPE_TEXT, TYPE_SELECTOR or TYPE_NUMBER, and decides which other fields are
     * used.
     */
    public int kind;
    public String text;
    public int itemId;
    /**
     * Every selector or number step raises this, even when a non-cyclic number keeps its value.
     */
    public int changeCount;
    public String[] options;
    public int optionIndex;
    /**
     * A value of 0 puts the selector at the right edge of the row; any other value centers it.
     */
    public int alignment;
    public int value;
    public int minValue;
    public int maxValue;
    /**
     * Only a cyclic number changes on steps and shows arrows. A non-cyclic one keeps its value.
     */
    public boolean cyclic;
    
    public static final OptionItem createText(String text, int id) {
        OptionItem item = new OptionItem();
        item.kind = TYPE_TEXT;
        item.text = text;
        item.itemId = id;
        item.changeCount = 1;
        return item;
    }
    
    /**
     * paint reads options[initialIndex], so the array must be non-empty and the index must lie
     * within it.
     */
    public static final OptionItem createSelector(String text, int id, String[] options, int initialIndex, int alignment) {
        OptionItem item = new OptionItem();
        item.kind = TYPE_SELECTOR;
        item.text = text;
        item.itemId = id;
        item.options = options;
        item.optionIndex = initialIndex;
        item.alignment = alignment;
        item.changeCount = 1;
        return item;
    }
    
    /**
     * The initial value is not clamped to minValue..maxValue.
     */
    public static final OptionItem createNumber(String text, int id, int minValue, int maxValue, int initialValue, boolean cyclic) {
        OptionItem item = new OptionItem();
        item.kind = TYPE_NUMBER;
        item.text = text;
        item.itemId = id;
        item.value = initialValue;
        item.minValue = minValue;
        item.maxValue = maxValue;
        item.cyclic = cyclic;
        item.changeCount = 1;
        return item;
    }
    
    private OptionItem() {
    }
    
    public final void movePrevious() {
        switch (this.kind) {
            case TYPE_SELECTOR:
                previousOption();
                break;
            case TYPE_NUMBER:
                decreaseValue();
                break;
            case TYPE_TEXT:
            default:
                break;
        }
    }
    
    public final void moveNext() {
        switch (this.kind) {
            case TYPE_SELECTOR:
                nextOption();
                break;
            case TYPE_NUMBER:
                increaseValue();
                break;
            case TYPE_TEXT:
            default:
                break;
        }
    }
    
    /**
     * Has the same effect as moveNext.
     */
    public final void advance() {
        switch (this.kind) {
            case TYPE_SELECTOR:
                nextOption();
                break;
            case TYPE_NUMBER:
                increaseValue();
                break;
            case TYPE_TEXT:
            default:
                break;
        }
    }
    
    /**
     * Wraps past the end: with 3 options, index 2 goes to 0.
     */
    public final void nextOption() {
        this.optionIndex++;
        if (this.optionIndex >= this.options.length) {
            this.optionIndex = 0;
        }
        this.changeCount++;
    }
    
    /**
     * Wraps before the start: with 3 options, index 0 goes to 2.
     */
    public final void previousOption() {
        this.optionIndex--;
        if (this.optionIndex < 0) {
            this.optionIndex = this.options.length - 1;
        }
        this.changeCount++;
    }
    
    /**
     * With min 1 and max 5, a cyclic value of 5 becomes 1.
     */
    public final void increaseValue() {
        if (this.cyclic) {
            this.value++;
            if (this.value > this.maxValue) {
                this.value = this.minValue;
            }
        }
        this.changeCount++;
    }
    
    public final void decreaseValue() {
        if (this.cyclic) {
            this.value--;
            if (this.value < this.minValue) {
                this.value = this.maxValue;
            }
        }
        this.changeCount++;
    }
    
    public final void paint(Graphics g, boolean selected, TextRenderer renderer) {
        // The clip rectangle is saved into locals so that the row clip can be restored after each
        // icon is clipped to its own box.
        int clipRight = g.getClipX() + g.getClipWidth();
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        
        // Draw item text
        renderer.drawText(this.text, g.getClipX(), renderer.textY(g.getClipY(), g.getClipHeight()), g);
        
        switch (this.kind) {
            case TYPE_TEXT:
                break;
            case TYPE_SELECTOR: {
                String selectedText = this.options[this.optionIndex];
                int textWidth = renderer.textWidth(selectedText);
                
                // Calculate positions for left arrow, text, and right arrow
                int leftArrowX, textX, rightArrowX;
                // Centers the icon vertically, then moves it up one pixel. With clip y 10, height
                // 20 and icon height 8, this gives 10 + 6 - 1 = 15.
                int arrowY = g.getClipY() + (g.getClipHeight() - ArrowIcons.iconHeight) / 2 - 1;
                
                // With clipRight 176, icon width 8 and text width 40, right alignment places the
                // right arrow at 168, the text at 128 and the left arrow at 120. Centered in a row
                // from 0 to 176, the text starts at 68, the left arrow at 60 and the right arrow
                // at 108.
                if (this.alignment == 0) {
                    // Right aligned
                    rightArrowX = clipRight - ArrowIcons.iconWidth;
                    textX = clipRight - ArrowIcons.iconWidth - textWidth;
                    leftArrowX = clipRight - textWidth - ArrowIcons.iconWidth * 2;
                } else {
                    // Center aligned
                    textX = clipX + (clipWidth - textWidth) / 2;
                    leftArrowX = textX - ArrowIcons.iconWidth;
                    rightArrowX = textX + textWidth;
                }
                
                // Draw left arrow
                g.setClip(leftArrowX, arrowY, ArrowIcons.iconWidth, ArrowIcons.iconHeight);
                // The clip shows one icon width, so with no offset this shows the first frame of
                // the image.
                g.drawImage(ArrowIcons.iconImage, leftArrowX, arrowY, Graphics.TOP | Graphics.LEFT);
                // Restores the row clip so that the selected text is not cut to the icon box.
                g.setClip(clipX, clipY, clipWidth, clipHeight);
                
                // Draw selected text
                renderer.drawText(selectedText, textX, renderer.textY(g.getClipY(), g.getClipHeight()), g);
                
                // Draw right arrow
                arrowY = g.getClipY() + (g.getClipHeight() - ArrowIcons.iconHeight) / 2 - 1;
                g.setClip(rightArrowX, arrowY, ArrowIcons.iconWidth, ArrowIcons.iconHeight);
                // The image is drawn one icon width to the left but clipped at rightArrowX. The
                // visible part is therefore the image's second icon-wide frame.
                g.drawImage(ArrowIcons.iconImage, rightArrowX - ArrowIcons.iconWidth, arrowY, Graphics.TOP | Graphics.LEFT);
                g.setClip(clipX, clipY, clipWidth, clipHeight);
                break;
            }
            // With clipRight 176, icon width 8 and text width 16, a cyclic number puts the left
            // arrow at 144, the digits at 152 and the right arrow at 168. A non-cyclic number has
            // no arrows and its digits start at 160.
            case TYPE_NUMBER: {
                String numberText = String.valueOf(this.value);
                int textWidth = renderer.textWidth(numberText);
                int rightArrowX = clipRight - ArrowIcons.iconWidth;
                int arrowY = g.getClipY() + (g.getClipHeight() - ArrowIcons.iconHeight) / 2 - 1;
                
                if (this.cyclic) {
                    // Draw left arrow if cyclic
                    int leftArrowX = clipRight - textWidth - ArrowIcons.iconWidth * 2;
                    g.setClip(leftArrowX, arrowY, ArrowIcons.iconWidth, ArrowIcons.iconHeight);
                    g.drawImage(ArrowIcons.iconImage, leftArrowX, arrowY, Graphics.TOP | Graphics.LEFT);
                    g.setClip(clipX, clipY, clipWidth, clipHeight);
                }
                
                // Draw number text
                int numberX = clipRight - textWidth;
                if (this.cyclic) {
                    numberX -= ArrowIcons.iconWidth;
                }
                renderer.drawText(numberText, numberX, renderer.textY(g.getClipY(), g.getClipHeight()), g);
                
                if (this.cyclic) {
                    // Draw right arrow if cyclic
                    rightArrowX = clipRight - ArrowIcons.iconWidth;
                    arrowY = g.getClipY() + (g.getClipHeight() - ArrowIcons.iconHeight) / 2 - 1;
                    g.setClip(rightArrowX, arrowY, ArrowIcons.iconWidth, ArrowIcons.iconHeight);
                    g.drawImage(ArrowIcons.iconImage, rightArrowX - ArrowIcons.iconWidth, arrowY, Graphics.TOP | Graphics.LEFT);
                    g.setClip(clipX, clipY, clipWidth, clipHeight);
                }
                break;
            }
        }
    }
}
