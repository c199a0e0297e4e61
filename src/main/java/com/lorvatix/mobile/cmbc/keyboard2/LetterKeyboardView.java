/*
 * Builds a four-row on-screen character keyboard in a RelativeLayout and maps touches and key
 * events onto it. The top two rows hold 10 character keys each. The third row holds shift, 7 keys
 * and backspace, and the bottom row holds abc, 5 keys and done. initMetrics picks the portrait or
 * landscape sizes by isWide, builds layout and derives the left edge of each row for hit testing.
 * buildViews creates the control keys first and then the character rows from the bottom up,
 * chaining each key to a neighbour by view id and appending it to letterKeys in that order.
 * findKeyAt turns a point into a row and column and indexes letterKeys through per-row offsets, or
 * returns a control key at a row edge. Press and release swap backgrounds through ImageLoader, and
 * clicks go to keyListener.
 */
package com.lorvatix.mobile.cmbc.keyboard2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvatix.mobile.cmbc.keyboard.ImageLoader;
import com.lorvatix.mobile.cmbc.keyboard.KeyCharTable;
import com.lorvatix.mobile.cmbc.keyboard.KeyView;

import java.util.ArrayList;
import java.util.List;

public final class LetterKeyboardView extends BaseKeyboardView {

    // region Metrics

    private static final int rowCount = 4;
    /**
     * The widest row has ten keys; this count sets the layout grid and the hit-test column limit
     * for the top two rows.
     */
    private static final int columnCount = 10;
    /**
     * Each orientation uses its key, board and margin sizes together; initMetrics passes them to
     * KeyboardLayout with the screen size.
     */
    private static final KeyboardLayout.Size portraitKeySize = new KeyboardLayout.Size(54, 78);
    private static final KeyboardLayout.Size portraitBoardSize = new KeyboardLayout.Size(640, 432);
    private static final KeyboardLayout.Size portraitMarginSize = new KeyboardLayout.Size(5, 15);

    private static final KeyboardLayout.Size landscapeKeySize = new KeyboardLayout.Size(176, 148);
    private static final KeyboardLayout.Size landscapeBoardSize = new KeyboardLayout.Size(2048, 760);
    private static final KeyboardLayout.Size landscapeMarginSize = new KeyboardLayout.Size(15, 21);
    // endregion

    private List<KeyView> letterKeys = new ArrayList<>();

    /**
     * Control keys are matched by identity in findKeyAt, onKeyClick and applyKeyBackground, so
     * each field must be assigned before it is first passed to those methods.
     */
    private ImageView shiftButton;
    private ImageView switchLetterButton;
    private ImageView backspaceButton;
    private ImageView doneButton;

    // region Row 0, 1, 2

    private static final int row0Offset = 22;
    /**
     * Together with row0Offset, these are the letterKeys indexes of each row's first key in the
     * order buildViews adds them: bottom row 0–4, third row 5–11, second row 12–21, top row 22–31.
     * So row0Offset is 5+7+10 = 22, row1Offset is 5+7 = 12 and row2Offset is 5.
     */
    private static final int row1Offset = 12;
    private static final int row2Offset = 5;

    /**
     * Indexed by hit-test row, with 0 the top row and 3 the bottom row; for rows 2 and 3 the value
     * also bounds the control key at each end.
     */
    private int[] columnOffsets;            // left edge of the letter keys in each row

    // endregion

    public LetterKeyboardView(Context context) { super(context); buildViews(); }

    /**
     * buildViews reads layout and isWide, so both must be set by the time the superclass
     * constructor returns.
     */
    private LetterKeyboardView(Context context, AttributeSet attrs) { super(context, attrs); buildViews(); }

    private LetterKeyboardView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle);  buildViews(); }

    @Override
    protected final void initMetrics() {
        // isWide switches all three size arguments at once, so portrait and landscape metrics are
        // never mixed.
        layout = new KeyboardLayout(this.screenSize,
                isWide ? landscapeBoardSize : portraitBoardSize,
                isWide ? landscapeKeySize : portraitKeySize,
                isWide ? landscapeMarginSize : portraitMarginSize, rowCount, columnCount);

        // Row 1 starts at the same padding as row 0, since the layout does not stagger it. Row 2 starts
        // after the shift key and two margins, and row 3 starts after the abc key and two margins.
        columnOffsets = new int[] {
                layout.padding.width,
                layout.padding.width,
                layout.padding.width + layout.keyMargin.width * 2 + layout.functionKeySize.width,
                layout.padding.width + layout.keyMargin.width * 2 + layout.doneKeySize.width
        };
    }

    /**
     * Builds the letter keyboard.
     *
     * <pre>
     * ----------------------------------
     * | 10 keys                        |
     * | 10 keys                        |
     * | shift   7 keys   backspace     |
     * | abc     5 keys   done          |
     * ----------------------------------
     * </pre>
     */
    @Override
    protected final void buildViews() {
        // The control keys are added before the character rows because the third and bottom rows
        // chain to their ids 1027 and 103.
        addLetterSwitchButton();
        addDoneButton();
        addShiftButton();
        addBackspaceButton();

        // bottom row, right of the abc key
        for (int keyCode = 0; keyCode < 5; keyCode++) {
            // The bottom row uses MORE_SYMBOLS[0..4] with ids 2054–2058; its first key sits right
            // of abc (id 103), and each later key sits right of the previous id.
            char character = KeyCharTable.MORE_SYMBOLS[keyCode];
            int keyId = 2054 + keyCode;
            KeyView button = createKey(character, keyId);
            RelativeLayout.LayoutParams params = createKeyLayoutParams(8, 0);
            if (keyCode == 0) {
                params.addRule(RIGHT_OF, 103);
            } else {
                params.addRule(RIGHT_OF, keyId - 1);
            }
            // letterKeys order is what findKeyAt relies on: these five keys become indexes 0–4,
            // which row 3 uses with no offset.
            letterKeys.add(button);
            addView(button, params);
        }

        // third row, right of the shift key
        for (int keyCode = 0; keyCode < 7; keyCode++) {
            // The third row uses ids 2047–2053; its first key chains to the shift key's id 1027
            // instead of a character key.
            char character = KeyCharTable.PUNCTUATION[keyCode];
            int keyId = 2047 + keyCode;
            KeyView button = createKey(character, keyId);
            RelativeLayout.LayoutParams params = createKeyLayoutParams(0, 0);
            if (keyCode == 0) {
                params.addRule(RIGHT_OF, 1027);
            } else {
                params.addRule(RIGHT_OF, keyId - 1);
            }
            // The whole row is stacked over the first bottom-row key (2054), and each later key
            // inherits its vertical place from that rule.
            params.addRule(ABOVE, 2054);
            letterKeys.add(button);
            addView(button, params);
        }

        // second row
        for (int keyCode = 0; keyCode < 10; keyCode++) {
            // The second row uses ids 2037–2046; only keys after the first chain RIGHT_OF, and the
            // first is placed by the rule given to createKeyLayoutParams.
            char character = KeyCharTable.ROW_2_SYMBOLS[keyCode];
            int keyId = 2037 + keyCode;
            KeyView button = createKey(character, keyId);
            RelativeLayout.LayoutParams params;
            if (keyCode == 0) {
                params = createKeyLayoutParams(1, 0);
            } else {
                params = createKeyLayoutParams(0, 0);
                params.addRule(RIGHT_OF, keyId - 1);
            }
            // The row sits above the third row's first key, id 2047.
            params.addRule(ABOVE, 2047);
            letterKeys.add(button);
            addView(button, params);
        }

        // top row
        for (int keyCode = 0; keyCode < 10; keyCode++) {
            // The top row uses ids 2027–2036 and is stacked above 2037, the second row's first
            // key.
            char character = KeyCharTable.ROW_1_SYMBOLS[keyCode];
            int keyId = 2027 + keyCode;
            KeyView button = createKey(character, keyId);
            RelativeLayout.LayoutParams params;
            if (keyCode == 0) {
                params = createKeyLayoutParams(1, 0);
            } else {
                params = createKeyLayoutParams(0, 0);
                params.addRule(RIGHT_OF, keyId - 1);
            }
            params.addRule(ABOVE, 2037);
            letterKeys.add(button);
            addView(button, params);
        }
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
        // A negative y lies above the board, so the placeholder view is returned without any row
        // math.
        if (y < 0) {
            keyAt = placeholderView;
        } else {
            final int rowIndex = rowIndexFor(y, layout.padding.height, rowCount);
            // Rows from the top hold 10, 10, 7 and 5 character keys, which caps the column index
            // for each row.
            final int columnMax = new int[] {columnCount, columnCount, 7, 5 } [rowIndex];
            // The column is counted from the row's own left edge, so in row 2 column 0 is the
            // first key right of shift, not shift itself.
            final int columnIndex = columnIndexFor(x, columnOffsets[rowIndex], columnMax);
            switch (rowIndex) {
                case 0:
                    // For example, row 0 column 3 gives index 25, the top-row key with id 2030.
                    keyAt = letterKeys.get(columnIndex + row0Offset); break;
                case 1:
                    keyAt = letterKeys.get(columnIndex + row1Offset); break;
                case 2:
                    // Example: with padding 10, margin 5 and a function key 80 wide,
                    // columnOffsets[2] is 100; on a 640-wide board, x ≤ 100 hits shift, x ≥ 540
                    // hits backspace, and x between them hits letterKeys[column + 5].
                    if (x <= columnOffsets[rowIndex]) {
                        keyAt = shiftButton;
                    } else if (x >= layout.keyboardSize.width - columnOffsets[rowIndex]) {
                        keyAt = backspaceButton;
                    } else {
                        keyAt = letterKeys.get(columnIndex + row2Offset);
                    }
                    break;
                case 3:
                    // The same edge test, with widths taken from the done key size, picks abc or
                    // done; otherwise the bottom row's keys are letterKeys 0–4 directly.
                    keyAt = x <= columnOffsets[rowIndex] ? switchLetterButton
                                : x >= layout.keyboardSize.width - columnOffsets[rowIndex] ? doneButton
                                : letterKeys.get(columnIndex);
                    break;
                default:
                    // Any row index outside 0–3 throws rather than returning a key.
                    throw new RuntimeException("Invalid Row");
            }
        }

        return keyAt;
    }

    @Override
    final void onKeyPress(View key) {
        // Shift is left out of press and release handling, so it keeps the background loaded in
        // addShiftButton.
        if (key != shiftButton) {
            applyKeyBackground(key, true);
        }
    }

    @Override
    final void onKeyRelease(View key) {
        if (key != shiftButton) {
            applyKeyBackground(key, false);
        }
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
                // Keys not matched above reach onCharKey only if they are KeyView instances.
                keyListener.onCharKey(key);
            }
        }
    }

    @Override
    final boolean onKeyLongClick(View key) {
        // Only backspace handles a long click, deleting once and returning true; every other key
        // returns false.
        if (keyListener != null && key == backspaceButton) {
            keyListener.onBackspace();
            return true;
        }
        return false;
    }

    // MARK: Keys

    private RelativeLayout.LayoutParams createDoneLayoutParams(final int rule, final int height) {
        // Both the abc and done keys are sized from doneKeySize.
        return createKeyLayoutParams(layout.doneKeySize.width, layout.doneKeySize.height,
                                        rule, height);
    }

    private RelativeLayout.LayoutParams createKeyLayoutParams(final int rule, final int height) {
        return createKeyLayoutParams(layout.keySize.width, layout.keySize.height, rule, 0);
    }

    private RelativeLayout.LayoutParams createShiftLayoutParams(final int rule, final int height) {
        return createKeyLayoutParams(layout.functionKeySize.width,
                layout.functionKeySize.height, rule, 0);
    }

    @Override
    protected final KeyView createKey(char c, int id) {
        KeyView key = super.createKey(c, id);
        // New character keys start with the same image that applyKeyBackground loads on release,
        // chosen by orientation.
        ImageLoader.load(isWide ? "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/bt.png" : "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/alpha.png", key);
        return key;
    }

    private  void applyKeyBackground(final View key, boolean pressed) {
        // The identity tests below are checked in order, so control keys never reach the
        // character-key branch.
        if (key == switchLetterButton || key == doneButton) {
            if (pressed) {
                ImageLoader.load("/com/lorvatix/mobile/cmbc/sipkeyboard/picture/numbt.png", key);
            } else {
                ImageLoader.load(isWide ? "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/shift_pad_bg.png" : "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/shift_bg.png", key);
            }
        } else if (key == shiftButton || key == backspaceButton) {
            if (pressed) {
                ImageLoader.load("/com/lorvatix/mobile/cmbc/sipkeyboard/picture/numbt.png", key);
            } else {
                ImageLoader.load(isWide ? "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/function_pad_bg.png" : "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/function_bg.png", key);
            }
        } else if (key instanceof KeyView) {
            if (pressed) {
                // In portrait a pressed character key loads nothing and keeps its current image;
                // only landscape shows a pressed image.
                if (isWide) {
                    ImageLoader.load("/com/lorvatix/mobile/cmbc/sipkeyboard/picture/bt_pressed.png", key);
                }
            } else {
                ImageLoader.load(isWide ? "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/bt.png" : "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/alpha.png", key);
            }
        }
    }

    private void updateSwitchIcon(boolean letterMode) {
        ImageLoader.load(letterMode ? "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/changeletter.png" : "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/changeletter_lower.png", switchLetterButton, layout.doneKeySize.width, layout.doneKeySize.height);
    }

    // MARK: - Key creators

    /**
     * Adds the key that switches the keyboard.
     */
    private void addLetterSwitchButton() {
        // Id 103 anchors the bottom row and the shift and backspace ABOVE rules; the field is set
        // before applyKeyBackground so its identity test matches.
        switchLetterButton = createTextKey("abc", 103);
        applyKeyBackground(switchLetterButton, false);
        RelativeLayout.LayoutParams params = createDoneLayoutParams(ALIGN_PARENT_LEFT,
                layout.keySize.width / 2 + layout.keyMargin.width);
        addView(switchLetterButton, params);
    }

    /**
     * Adds the done key.
     */
    private void addDoneButton() {
        // Done takes id 101 and is sized from doneKeySize, like abc.
        doneButton = createImageKey(101);
        applyKeyBackground(doneButton, false);
        ImageLoader.load("/com/lorvatix/mobile/cmbc/sipkeyboard/picture/done.png", doneButton,
                        layout.doneKeySize.width, layout.doneKeySize.height);
        RelativeLayout.LayoutParams params = createDoneLayoutParams(10,
                layout.keySize.width / 2 + layout.keyMargin.width);
        addView(doneButton, params);
    }

    /**
     * Adds the shift key.
     */
    private void addShiftButton() {
        // Id 1027 is what the third row's first key chains to.
        shiftButton = createImageKey(1027);
        applyKeyBackground(shiftButton, false);
        ImageLoader.load("/com/lorvatix/mobile/cmbc/sipkeyboard/picture/shift.png", shiftButton,
                layout.functionKeySize.width, layout.functionKeySize.height);
        RelativeLayout.LayoutParams params = createShiftLayoutParams(1, 0);
        // Shift is stacked directly above the abc key.
        params.addRule(ABOVE, 103);
        addView(shiftButton, params);
    }

    /**
     * Adds the backspace key.
     */
    private void addBackspaceButton() {
        // Backspace takes id 100 and is also stacked above abc, so shift and backspace share the
        // third row's vertical place.
        backspaceButton = createImageKey(100);
        applyKeyBackground(backspaceButton, false);
        ImageLoader.load("/com/lorvatix/mobile/cmbc/sipkeyboard/picture/backspace.png", backspaceButton,
                        layout.functionKeySize.width, layout.functionKeySize.height);
        RelativeLayout.LayoutParams params = createShiftLayoutParams(2, 0);
        params.addRule(ABOVE, 103);
        addView(backspaceButton, params);
    }

    /**
     * Adds the bottom row letters, right of the abc key.
     */
    private void addRow0Letters() {
        for (int keyCode = 0; keyCode < 5; keyCode++) {
            char character = KeyCharTable.MORE_SYMBOLS[keyCode];
            int keyId = 2054 + keyCode;
            KeyView button = createKey(character, keyId);
            RelativeLayout.LayoutParams params = createKeyLayoutParams(8, 0);
            if (keyCode == 0) {
                params.addRule(RIGHT_OF, 103);
            } else {
                params.addRule(RIGHT_OF, keyId - 1);
            }
            letterKeys.add(button);
            addView(button, params);
        }
    }

    /**
     * Adds the third row letters, right of the shift key.
     */
    private void addRow1Letters() {
        for (int keyCode = 0; keyCode < 7; keyCode++) {
            char character = KeyCharTable.PUNCTUATION[keyCode];
            int keyId = 2047 + keyCode;
            KeyView button = createKey(character, keyId);
            RelativeLayout.LayoutParams params = createKeyLayoutParams(0, 0);
            if (keyCode == 0) {
                params.addRule(RIGHT_OF, 1027);
            } else {
                params.addRule(RIGHT_OF, keyId - 1);
            }
            params.addRule(ABOVE, 2054);
            letterKeys.add(button);
            addView(button, params);
        }
    }

    /**
     * Adds the second row letters.
     */
    private void addRow2Letters() {
        for (int keyCode = 0; keyCode < 10; keyCode++) {
            char character = KeyCharTable.ROW_2_SYMBOLS[keyCode];
            int keyId = 2037 + keyCode;
            KeyView button = createKey(character, keyId);
            RelativeLayout.LayoutParams params;
            if (keyCode == 0) {
                params = createKeyLayoutParams(1, 0);
            } else {
                params = createKeyLayoutParams(0, 0);
                params.addRule(RIGHT_OF, keyId - 1);
            }
            params.addRule(ABOVE, 2047);
            letterKeys.add(button);
            addView(button, params);
        }
    }

    /**
     * Adds the top row letters.
     */
    private void addRow3Letters() {
        for (int keyCode = 0; keyCode < 10; keyCode++) {
            char character = KeyCharTable.ROW_1_SYMBOLS[keyCode];
            int keyId = 2027 + keyCode;
            KeyView button = createKey(character, keyId);
            RelativeLayout.LayoutParams params;
            if (keyCode == 0) {
                params = createKeyLayoutParams(1, 0);
            } else {
                params = createKeyLayoutParams(0, 0);
                params.addRule(RIGHT_OF, keyId - 1);
            }
            params.addRule(ABOVE, 2037);
            letterKeys.add(button);
            addView(button, params);
        }
    }
}
