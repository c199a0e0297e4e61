/*
 * Builds a four-row digit pad in a RelativeLayout and maps touches and key events onto it. The top
 * three rows hold 1–9, and the bottom row holds a shared abc/done slot, 0 and backspace.
 * buildViews creates the bottom row first, then adds digit rows from 7–9 up to 1–3, stacking each
 * row above a key of the row below and appending keys to the inherited keys list. findKeyAt turns
 * a point into a row and column on a uniform 3-column grid and indexes that list through per-row
 * offsets. setLetterMode decides whether abc or done shows in the bottom-left slot, and findKeyAt
 * follows the same flag.
 */
package com.lorvatix.mobile.cmbc.keyboard2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvatix.mobile.cmbc.keyboard.ImageLoader;
import com.lorvatix.mobile.cmbc.keyboard.KeyView;

public final class NumberKeyboardView extends BaseKeyboardView {

    // region Metrics

    private static final int rowCount = 4;
    /**
     * All rows share three columns, so one padding-based column calculation serves every row.
     */
    private static final int columnCount = 3;

    /**
     * Portrait and landscape sizes are chosen together by isWide in initMetrics.
     */
    private static final KeyboardLayout.Size portraitKeySize = new KeyboardLayout.Size(188, 86);
    private static final KeyboardLayout.Size portraitBoardSize = new KeyboardLayout.Size(640, 432);
    private static final KeyboardLayout.Size portraitMarginSize = new KeyboardLayout.Size(12, 11);
    private static final KeyboardLayout.Size landscapeKeySize = new KeyboardLayout.Size(600, 148);
    private static final KeyboardLayout.Size landscapeBoardSize = new KeyboardLayout.Size(2048, 760);
    private static final KeyboardLayout.Size landscapeMarginSize = new KeyboardLayout.Size(41, 21);
    // endregion

    private ImageView switchLetterButton;
    private ImageView backspaceButton;
    private ImageView doneButton;

    /**
     * Counting the keys this class adds, keys holds 0, then 7–9, 4–6 and 1–3. So the top row
     * starts at index 7, the middle row at 4, the third row at 1, and zero is at 0.
     */
    private static final int row0Offset = 7;
    private static final int row1Offset = 4;
    private static final int row2Offset = 1;

    /**
     * Chooses which bottom-left key findKeyAt returns; only setLetterMode changes it.
     */
    private boolean letterMode = false;

    /**
     * buildViews reads layout and isWide, so both must be set by the time the superclass
     * constructor returns.
     */
    public NumberKeyboardView(Context context) { super(context); buildViews(); }

    private NumberKeyboardView(Context context, AttributeSet attrs) { super(context, attrs); buildViews(); }

    private NumberKeyboardView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); buildViews(); }

    @Override
    protected final void initMetrics() {
        // Unlike the letter keyboard, no per-row offsets are needed because every row starts at
        // the padding.
        layout = new KeyboardLayout(this.screenSize,
                isWide ? landscapeBoardSize : portraitBoardSize,
                isWide ? landscapeKeySize : portraitKeySize,
                isWide ? landscapeMarginSize : portraitMarginSize, rowCount, columnCount);
    }

    /**
     * Builds the number pad.
     *
     * <pre>
     *     | 1 2 3             |
     *     | 4 5 6             |
     *     | 7 8 9             |
     *     | abc/done 0 delete |
     * </pre>
     */
    @Override
    protected final void buildViews() {
        // bottom row
        addLetterSwitchButton();
        // Backspace is built before the zero key, which is placed LEFT_OF its id 105; zero is then
        // keys index 0.
        addDoneButton();
        addBackspaceButton();
        addZeroKey();
        // digit rows, each placed above a key of the row below it
        addDigitKeys(7, 9, 991);
        // The rows go from the bottom up, each above the middle key of the row below: 7–9 above
        // zero (991), 4–6 above 8 (999) and 1–3 above 5 (996).
        addDigitKeys(4, 6, 999);
        addDigitKeys(1, 3, 996);
    }

    /**
     * Finds the key at the specified coordinates in the keyboard.
     *
     * @param x the x-coordinate of the point.
     * @param y the y-coordinate of the point.
     *
     * @return the placeholder view if y is negative, otherwise the key at the row and column of the point.
     */
    @Override
    final View findKeyAt(int x, int y) {
        View keyAt = null;
        // A negative y lies above the pad and returns the placeholder view.
        if (y < 0) {
            keyAt = placeholderView;
        } else {
            final int rowIndex = rowIndexFor(y, layout.padding.height, rowCount);
            // The column is measured from the padding with the same three-column limit for every
            // row.
            final int columnIndex = columnIndexFor(x, layout.padding.width, columnCount);
            switch (rowIndex) {
                case 0:
                    // For example, row 0 column 2 gives index 9, the key for digit 3.
                    keyAt = keys.get(columnIndex + row0Offset); break;
                case 1:
                    keyAt = keys.get(columnIndex + row1Offset); break;
                case 2:
                    keyAt = keys.get(columnIndex + row2Offset); break;
                case 3:
                    // Column 0 returns whichever of abc or done setLetterMode made visible, column
                    // 1 returns zero, and any other column returns backspace.
                    keyAt = columnIndex == 0 ? (letterMode ? switchLetterButton : doneButton)
                            : (columnIndex == 1 ? keys.get(0) : backspaceButton); break;
                default:
                    throw new RuntimeException("Invalid Row");
            }
        }
        return keyAt;
    }

    @Override
    final void onKeyPress(View key) {
        // Every key, control keys included, swaps its background on press and release.
        applyKeyBackground(key, true);
    }

    @Override
    final void onKeyRelease(View key) {
        applyKeyBackground(key, false);
    }

    @Override
    final void onKeyClick(View key) {
        // With no listener set, clicks are dropped.
        if (keyListener != null) {
            if (key == backspaceButton) {
                keyListener.onBackspace();
            } else if (key == switchLetterButton) {
                keyListener.onLetterSwitch();
            } else if (key == doneButton) {
                keyListener.done();
            } else if (key instanceof KeyView) {
                keyListener.onCharKey(key);
            }
        }
    }

    @Override
    final boolean onKeyLongClick(View key) {
        // Only backspace handles a long click, deleting once and returning true.
        if (keyListener != null && key == backspaceButton) {
            keyListener.onBackspace();
            return true;
        }
        return false;
    }

    // MARK: Keys

    /**
     * Adds a row of digit keys, placed above the view with id topId.
     */
    private void addDigitKeys(int fromKeyCode, int toKeyCode, int topId) {
        // Each digit's view id is 991 plus the digit. For example, 5 gets id 996, sits right of
        // 995 (digit 4) and above the id given as topId.
        for (int keyCode = fromKeyCode; keyCode <= toKeyCode; keyCode++) {
            final KeyView button = createKey((char) ('0' + keyCode), keyCode + 991);
            RelativeLayout.LayoutParams params;
            // The column comes from keyCode % 3: 1, 4 and 7 go left, 2, 5 and 8 chain right of the
            // previous digit, and 3, 6 and 9 go right.
            if (keyCode % 3 == 1) {
                params = createKeyLayoutParams(1);
            } else if (keyCode % 3 == 2) {
                params = createKeyLayoutParams(0);
                params.addRule(RIGHT_OF, keyCode + 991 - 1);
            } else {
                params = createKeyLayoutParams(2);
            }
            params.addRule(ABOVE, topId);
            addView(button, params);

            // Append order here sets the indexes behind row0Offset, row1Offset and row2Offset.
            keys.add(button);
        }
    }

    /**
     * Adds the key that switches to the letter keyboard.
     */
    private void addLetterSwitchButton() {
        // abc (id 103) and done use the same params and fill the same slot; setLetterMode hides
        // one of them.
        switchLetterButton = createTextKey("abc", 103);
        applyKeyBackground(switchLetterButton, false);
        RelativeLayout.LayoutParams params = createKeyLayoutParams(ALIGN_PARENT_LEFT);
        addView(switchLetterButton, params);
    }

    /**
     * Done button.
     */
    private void addDoneButton() {
        // Done takes id 106; its image is sized to a normal key.
        doneButton = createImageKey(106);
        applyKeyBackground(doneButton, false);
        ImageLoader.load("/com/lorvatix/mobile/cmbc/sipkeyboard/picture/done.png", doneButton,
                layout.keySize.width, layout.keySize.height);
        RelativeLayout.LayoutParams params = createKeyLayoutParams(ALIGN_PARENT_LEFT);
        addView(doneButton, params);
    }

    /**
     * Adds the backspace key.
     */
    private void addBackspaceButton() {
        // Id 105 is what the zero key chains LEFT_OF.
        backspaceButton = createImageKey(105);
        applyKeyBackground(backspaceButton, false);
        ImageLoader.load("/com/lorvatix/mobile/cmbc/sipkeyboard/picture/backspace.png",
                backspaceButton, layout.keySize.width, layout.keySize.height);
        RelativeLayout.LayoutParams params = createKeyLayoutParams(10);
        addView(backspaceButton, params);
    }

    /**
     * Adds the zero key, left of the backspace key.
     */
    private void addZeroKey() {
        // Zero gets id 991, which fits the 991 + digit scheme and anchors the 7–9 row above it.
        KeyView button = createKey('0', 991);
        RelativeLayout.LayoutParams params = createKeyLayoutParams(8);
        params.addRule(LEFT_OF, 105);
        addView(button, params);
        keys.add(button);
    }

    /**
     * Control key.
     */
    private void addControlKeys() {
        addLetterSwitchButton();
        addDoneButton();
        addBackspaceButton();
        addZeroKey();
    }

    /**
     * Adds the digits 1 to 3.
     */
    private void addRow1Keys() {
        addDigitKeys(1, 3, 996);
    }

    /**
     * Adds the digits 4 to 6.
     */
    private void addRow2Keys() {
        addDigitKeys(4, 6, 999);
    }

    /**
     * Adds the digits 7 to 9.
     */
    private void addRow3Keys() {
        addDigitKeys(7, 9, 991);
    }

    // MARK: Key creators

    private RelativeLayout.LayoutParams createKeyLayoutParams(final int rule) {
        return createKeyLayoutParams(layout.keySize.width, layout.keySize.height, rule, 0);
    }

    @Override
    protected final KeyView createKey(char c, int id) {
        KeyView key = super.createKey(c, id);
        // A freshly created key matches none of the control-key fields, so it gets the plain
        // unpressed image.
        applyKeyBackground(key, false);
        return key;
    }

    // MARK: BG Setter

    private void applyKeyBackground(final View key, final boolean pressed) {
        if (key == switchLetterButton || key == doneButton || key == backspaceButton) {
            if (pressed) {
                ImageLoader.load(isWide ? "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/numbt.png" : "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/button.png", key);
            } else {
                ImageLoader.load(isWide ? "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/numbt_pressed.png" : "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/button_press.png", key);
            }
        } else {
            // Digit keys load the pressed or normal image for the current orientation.
            if (pressed) {
                ImageLoader.load(isWide ? "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/numbt_pressed.png" : "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/button_press.png", key);
            } else {
                ImageLoader.load(isWide ? "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/numbt.png" : "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/button.png", key);
            }
        }
    }

    /**
     * switchLetterButton and doneButton are dereferenced here, so this relies on the constructors
     * having run buildViews.
     */
    public final void setLetterMode(boolean letterMode) {
        this.letterMode = letterMode;
        if (this.letterMode) {
            switchLetterButton.setVisibility(VISIBLE);
            doneButton.setVisibility(GONE);
        } else {
            switchLetterButton.setVisibility(GONE);
            doneButton.setVisibility(VISIBLE);
        }
    }

    private void updateSwitchIcon(boolean letterMode) {
        ImageLoader.load(letterMode ? "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/changeletter.png" : "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/changeletter_lower.png", switchLetterButton, (int)(layout.keySize.width * 0.8),  (int)(layout.keySize.height * 0.8));
    }
}
