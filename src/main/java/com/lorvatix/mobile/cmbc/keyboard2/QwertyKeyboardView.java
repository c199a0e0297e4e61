/*
 * Builds and drives a four-row QWERTY keyboard. The base constructor runs initMetrics, which sizes
 * a KeyboardLayout from phone or pad design values and precomputes where each row's keys start;
 * the constructors here then call buildViews, which stacks the rows bottom-up with RelativeLayout
 * rules. Touches are resolved geometrically by findKeyAt into a key view, whose press and release
 * swap its background image and whose click is routed to the KeyboardListener. Shift state, and
 * the choice between the number-switch key and the symbol row, are held here and change both
 * images and hit areas.
 */
package com.lorvatix.mobile.cmbc.keyboard2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorvatix.mobile.cmbc.keyboard.KeyCharTable;
import com.lorvatix.mobile.cmbc.keyboard.KeyView;

public final class QwertyKeyboardView extends BaseKeyboardView {
    private static final int ROW_COUNT = 4;
    private static final int FIRST_ROW_KEY_COUNT = 10;
    private static final int THIRD_ROW_KEY_COUNT = 7;
    private static final int SECOND_ROW_OFFSET = 16;
    /**
     * Design-unit sizes for narrow screens; initMetrics uses the PAD values instead whenever
     * isWide is true.
     */
    private static final KeyboardLayout.Size PHONE_KEY_SIZE = new KeyboardLayout.Size(54, 78);
    private static final KeyboardLayout.Size PHONE_KEYBOARD_SIZE = new KeyboardLayout.Size(640, 432);
    private static final KeyboardLayout.Size PHONE_MARGIN_SIZE = new KeyboardLayout.Size(5, 15);
    private static final KeyboardLayout.Size PAD_KEY_SIZE = new KeyboardLayout.Size(176, 148);
    private static final KeyboardLayout.Size PAD_KEYBOARD_SIZE = new KeyboardLayout.Size(2048, 760);
    private static final KeyboardLayout.Size PAD_MARGIN_SIZE = new KeyboardLayout.Size(15, 21);
    private boolean shifted;
    /**
     * For each of the four rows, the x where its character keys start. It is the padding for the
     * first row, half a key plus a margin further for the indented second row, past the shift key
     * for the third, and past the number-switch slot for the fourth. With the 1080-wide example
     * (padding 5, margin 8, key 91, function 144, done 198) the edges are 5, 58, 165 and 219.
     */
    private int[] columnEdges;
    private ImageView shiftKey;
    private ImageView numberSwitchKey;
    private ImageView doneKey;
    private ImageView backspaceKey;
    private ImageView spaceKey;
    private ImageView numericKey;
    private ImageView symbolKey;
    /**
     * Holds symbolKey and numericKey in the bottom-left slot that numberSwitchKey also uses;
     * setSymbolKeyboardDisplay shows one or the other.
     */
    private LinearLayout symbolRow;

    public final int getLargeKeyWidth() {
        return layout.largeKeySize.width;
    }

    public final int getLargeKeyHeight() {
        return layout.largeKeySize.height;
    }

    private boolean isShifted() {
        return shifted;
    }

    /**
     * Toggles only when shifted, so calling it always leaves lowercase.
     */
    public final void releaseShift() {
        if (shifted) {
            toggleShift();
        }
    }

    /**
     * Reloads the space key image so the new flag takes effect at once.
     */
    public final void setIsBlankSpace(boolean blankSpace) {
        this.blankSpace = blankSpace;
        setImageBackground(spaceKey, getBlankSpaceImage(), layout.spaceKeySize.width, layout.spaceKeySize.height);
    }

    @Override
    public final boolean isBlankSpace() {
        return blankSpace;
    }

    /**
     * buildViews can run here because the superclass constructor has already run initMetrics and
     * created layout.
     */
    public QwertyKeyboardView(Context context) {
        super(context);
        buildViews();
    }

    private QwertyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildViews();
    }

    private QwertyKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        buildViews();
    }

    @Override
    final void onKeyPress(View v) {
        setKeyPressed(v, true);
    }

    @Override
    final void onKeyRelease(View v) {
        setKeyPressed(v, false);
    }

    @Override
    final void onKeyClick(View v) {
        // With no listener nothing happens, shift included. The text keys numberSwitchKey,
        // numericKey and symbolKey are KeyView instances, so they must be tested before the
        // instanceof check, or they would be reported as character keys.
        if (keyListener != null) {
            if (v == shiftKey) {
                // Shift changes only this view's state and is not reported to the listener.
                toggleShift();
            } else if (v == backspaceKey) {
                keyListener.onBackspace();
            } else if (v == numberSwitchKey || v == numericKey) {
                keyListener.onNumberSwitch();
            } else if (v == doneKey) {
                keyListener.done();
            } else if (v == symbolKey) {
                keyListener.onMoreSymbols();
            } else if (v instanceof KeyView) {
                keyListener.onCharKey(v);
            }
        }
    }

    @Override
    final boolean onKeyLongClick(View v) {
        // Only backspace consumes a long click, reporting one extra backspace; every other key
        // returns false.
        if (keyListener == null || v != backspaceKey) {
            return false;
        }
        keyListener.onBackspace();
        return true;
    }

    @Override
    final View findKeyAt(int x, int y) {
        // A touch above the view maps to the placeholder rather than to a key.
        if (y < 0) {
            return placeholderView;
        }
        int keyRowIndex = rowIndexFor(y, layout.padding.height, 4);
        // Row 3 has one column, so its index is always 0; its keys are picked by the x ranges
        // below instead.
        int keyIndex = columnIndexFor(x, columnEdges[keyRowIndex], new int[]{10, 9, 7, 1}[keyRowIndex]);
        switch (keyRowIndex) {
            // The keys list holds the third letter row at 0 to 6, the second at 7 to 15 and the
            // first at 16 to 25, because buildViews adds the rows bottom-up.
            case 0:
                return keys.get(keyIndex + 16);
            case 1:
                return keys.get(keyIndex + 7);
            case 2:
                // In the example, x = 100 is within 165 and hits shift, x = 950 is past 1080 - 165
                // and hits backspace, and x = 500 gives column (500 - 165) / 107 = 3.
                return x <= columnEdges[keyRowIndex] ? shiftKey : x >= layout.keyboardSize.width - columnEdges[keyRowIndex] ? backspaceKey : keys.get(keyIndex);
            case 3:
                // Visibility 0 is View.VISIBLE. When numberSwitchKey is hidden, the symbol row
                // occupies the left zone, split after one key width: in the example, x up to 5 +
                // 16 + 91 = 112 is symbolKey and beyond that numericKey. Otherwise the left zone
                // is numberSwitchKey, the right zone doneKey and the middle spaceKey.
                return x <= columnEdges[keyRowIndex] ? numberSwitchKey.getVisibility() != 0 ? x <= layout.padding.width + (layout.keyMargin.width * 2) + layout.keySize.width ? symbolKey : numericKey : numberSwitchKey : x >= layout.keyboardSize.width - columnEdges[keyRowIndex] ? doneKey : spaceKey;
            default:
                throw new RuntimeException("Invalid Row");
        }
    }

    /**
     * Only character keys are in keys, so the case change never touches function keys; the shift
     * image is reloaded at function-key size to show the state.
     */
    private void toggleShift() {
        shifted = !shifted;
        for (int i = 0; i < keys.size(); i++) {
            KeyView key = keys.get(i);
            key.setUpper(shifted);
        }
        if (shifted) {
            setImageBackground(shiftKey, "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/shift_fs.png", layout.functionKeySize.width, layout.functionKeySize.height);
        } else {
            setImageBackground(shiftKey, "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/shift.png", layout.functionKeySize.width, layout.functionKeySize.height);
        }
    }

    private String getBlankSpaceImage() {
        return blankSpace ? "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/word_space.png" : "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/space_logo.png";
    }

    private String getSpaceImage() {
        // A phone in portrait gets the phone image, any landscape screen gets the pad image, and a
        // tablet in portrait gets a third image.
        return (!isTablet && !isLandscape) ? "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/space.png" : (!isTablet || isLandscape) ? "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/space_pad.png" : "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/space_pad_ver.png";
    }

    private String getSpacePressedImage() {
        return (!isTablet && !isLandscape) ? "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/space_press.png" : (!isTablet || isLandscape) ? "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/space_pad_pressed.png" : "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/space_pad_ver_pressed.png";
    }

    /**
     * findKeyAt reads numberSwitchKey's visibility to decide how the bottom-left zone splits, so
     * the two must stay opposite.
     */
    public final void setSymbolKeyboardDisplay(boolean shouldDisplay) {
        if (shouldDisplay) {
            symbolRow.setVisibility(View.VISIBLE);
            numberSwitchKey.setVisibility(View.GONE);
            return;
        }
        symbolRow.setVisibility(View.GONE);
        numberSwitchKey.setVisibility(View.VISIBLE);
    }

    /**
     * Selects the background from the key group and isWide. Groups are tested by identity first,
     * so the final KeyView branch is reached only by character keys.
     */
    private void setKeyPressed(View key, boolean pressed) {
        String imageFile;
        if (key == numberSwitchKey || key == doneKey) {
            if (pressed) {
                setViewBackground(key, "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/numbt.png");
            } else {
                setViewBackground(key, isWide() ? "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/shift_pad_bg.png" : "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/shift_bg.png");
            }
        } else if (key == shiftKey || key == backspaceKey) {
            if (pressed) {
                setViewBackground(key, "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/numbt.png");
            } else {
                setViewBackground(key, isWide() ? "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/function_pad_bg.png" : "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/function_bg.png");
            }
        } else if (key == numericKey || key == symbolKey) {
            if (pressed) {
                setViewBackground(key, isWide() ? "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/bt.png" : "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/alpha.png");
            } else {
                setViewBackground(key, isWide() ? "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/bt_pressed.png" : "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/function.png");
            }
        } else if (key == spaceKey) {
            setViewBackground(spaceKey, pressed ? getSpacePressedImage() : getSpaceImage());
        } else if (key instanceof KeyView) {
            if (pressed) {
                // On narrow screens a pressed character key keeps its background unchanged.
                if (!isWide()) {
                    return;
                }
                imageFile = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/bt_pressed.png";
            } else {
                imageFile = isWide() ? "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/bt.png" : "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/alpha.png";
            }
            setViewBackground(key, imageFile);
        }
    }

    @Override
    protected final void initMetrics() {
        // Design values for 4 rows of 10 columns determine the padding that KeyboardLayout
        // computes.
        layout = new KeyboardLayout(screenSize, isWide() ? PAD_KEYBOARD_SIZE : PHONE_KEYBOARD_SIZE, isWide() ? PAD_KEY_SIZE : PHONE_KEY_SIZE, isWide() ? PAD_MARGIN_SIZE : PHONE_MARGIN_SIZE, 4, 10);
        columnEdges = new int[]{layout.padding.width, layout.padding.width + layout.keyMargin.width + (layout.keySize.width / 2), layout.padding.width + (layout.keyMargin.width * 2) + layout.functionKeySize.width, layout.padding.width + (layout.keyMargin.width * 2) + layout.doneKeySize.width};
    }

    // Layout flags passed to createKeyLayoutParams: 1 left, 2 right, 4 top, 8 bottom.
    @Override
    protected final void buildViews() {
        // Views are added in this order: the bottom-left slot first, then done, then space to the
        // left of done (id 101), then the letter rows from the bottom up. Each letter row is
        // anchored above the row beneath it by id, and the row order fixes the keys list order
        // that findKeyAt indexes.
        symbolRow = new LinearLayout(mContext);
        symbolRow.setOrientation(LinearLayout.HORIZONTAL);
        // Verb 9 puts the symbol row in the bottom-left corner with padding on those sides; the
        // row starts hidden.
        addView(symbolRow, createDoneParams(9, 0));
        symbolKey = createTextKey("#+=", 107);
        setKeyPressed(symbolKey, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(layout.keySize.width, layout.keySize.height);
        layoutParams.setMargins(0, 0, layout.keyMargin.width, 0);
        symbolRow.addView(symbolKey, layoutParams);
        numericKey = createTextKey("123", 108);
        setKeyPressed(numericKey, false);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(layout.keySize.width, layout.keySize.height);
        layoutParams2.setMargins(layout.keyMargin.width, 0, 0, 0);
        symbolRow.addView(numericKey, layoutParams2);
        symbolRow.setVisibility(View.GONE);
        numberSwitchKey = createTextKey("123", 102);
        setKeyPressed(numberSwitchKey, false);
        // Shares the symbol row's bottom-left slot and is the visible one by default.
        RelativeLayout.LayoutParams numSwLayoutParams = createDoneParams(9, 0);
        addView(numberSwitchKey, numSwLayoutParams);
        doneKey = createImageKey(101);
        setKeyPressed(doneKey, false);
        setImageBackground(doneKey, "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/done.png", layout.doneKeySize.width, layout.doneKeySize.height);
        addView(doneKey, createDoneParams(10, 0));
        spaceKey = createSpaceKey();
        setImageBackground(spaceKey, getBlankSpaceImage(), layout.spaceKeySize.width, layout.spaceKeySize.height);
        setKeyPressed(spaceKey, false);
        // Verb 8 aligns only to the bottom, so horizontal placement comes from LEFT_OF the done
        // key.
        RelativeLayout.LayoutParams spaceKeyLayoutParams = createKeyLayoutParams(layout.spaceKeySize.width, layout.spaceKeySize.height, 8, 0);
        spaceKeyLayoutParams.addRule(RelativeLayout.LEFT_OF, 101);
        addView(spaceKey, spaceKeyLayoutParams);
        addBottomRow();
        addSecondRow();
        addFirstRow();
    }

    private void addFirstRow() {
        // Ids run 1001 to 1010. The first key is aligned left to gain the padding, each other key
        // sits right of the previous id, and all sit above key 1011, the first key of the second
        // row.
        for (int i = 0; i < 10; i++) {
            int keyId = i + 1001;
            KeyView keyView = createKey(KeyCharTable.ROW_1_LETTERS[i], keyId);
            RelativeLayout.LayoutParams spaceKeyLayoutParams = i == 0 ? createNormalParams(1, 0) : createNormalParams(0, 0);
            if (i != 0) {
                spaceKeyLayoutParams.addRule(RelativeLayout.RIGHT_OF, keyId - 1);
            }
            spaceKeyLayoutParams.addRule(RelativeLayout.ABOVE, 1011);
            addView(keyView, spaceKeyLayoutParams);
            keys.add(keyView);
        }
    }

    private void addSecondRow() {
        for (int i = 0; i < 9; i++) {
            int keyId = i + 1011;
            KeyView keyView = createKey(KeyCharTable.ROW_2_LETTERS[i], keyId);
            if (i == 0) {
                RelativeLayout.LayoutParams spaceKeyLayoutParams = createNormalParams(1, 0);
                // Replaces the margins to indent the row by half a key plus an extra margin; in
                // the example the left margin is 45 + 16 + 5 = 66.
                spaceKeyLayoutParams.setMargins((layout.keySize.width / 2) + (layout.keyMargin.width * 2) + layout.padding.width, layout.keyMargin.height, layout.keyMargin.width, layout.keyMargin.height);
                spaceKeyLayoutParams.addRule(RelativeLayout.ABOVE, 1027);
                addView(keyView, spaceKeyLayoutParams);
            } else {
                RelativeLayout.LayoutParams spaceKeyLayoutParams = createNormalParams(0, 0);
                spaceKeyLayoutParams.addRule(RelativeLayout.RIGHT_OF, keyId - 1);
                spaceKeyLayoutParams.addRule(RelativeLayout.ABOVE, 1027);
                addView(keyView, spaceKeyLayoutParams);
            }
            keys.add(keyView);
        }
    }

    private void addBottomRow() {
        // Shift has id 1027, which the second row sits above. The letter row runs rightward from
        // it with ids 1020 to 1026, and backspace, aligned right, has id 100. All of them sit
        // above the space key, id 104.
        shiftKey = createImageKey(1027);
        setKeyPressed(shiftKey, false);
        setImageBackground(shiftKey, "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/shift.png", layout.functionKeySize.width, layout.functionKeySize.height);
        RelativeLayout.LayoutParams shiftLayoutParams = createFunctionParams(1, 0);
        shiftLayoutParams.addRule(RelativeLayout.ABOVE, 104);
        addView(shiftKey, shiftLayoutParams);
        for (int i = 0; i < 7; i++) {
            int keyId = i + 1020;
            KeyView keyView = createKey(KeyCharTable.ROW_3_LETTERS[i], keyId);
            RelativeLayout.LayoutParams spaceKeyNormalLayoutParams = createNormalParams(0, 0);
            spaceKeyNormalLayoutParams.addRule(RelativeLayout.ABOVE, 104);
            if (i == 0) {
                spaceKeyNormalLayoutParams.addRule(RelativeLayout.RIGHT_OF, 1027);
            } else {
                spaceKeyNormalLayoutParams.addRule(RelativeLayout.RIGHT_OF, keyId - 1);
            }
            addView(keyView, spaceKeyNormalLayoutParams);
            keys.add(keyView);
        }
        backspaceKey = createImageKey(100);
        setKeyPressed(backspaceKey, false);
        setImageBackground(backspaceKey, "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/backspace.png", layout.functionKeySize.width, layout.functionKeySize.height);
        RelativeLayout.LayoutParams backspaceLayoutParams = createFunctionParams(2, 0);
        backspaceLayoutParams.addRule(RelativeLayout.ABOVE, 104);
        addView(backspaceKey, backspaceLayoutParams);
    }

    /**
     * Builds the same symbol row, number-switch, done and space keys, with the same ids, as the
     * start of buildViews.
     */
    private void addFunctionKeys() {
        symbolRow = new LinearLayout(mContext);
        symbolRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(symbolRow, createDoneParams(9, 0));
        symbolKey = createTextKey("#+=", 107);
        setKeyPressed(symbolKey, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(layout.keySize.width, layout.keySize.height);
        layoutParams.setMargins(0, 0, layout.keyMargin.width, 0);
        symbolRow.addView(symbolKey, layoutParams);
        numericKey = createTextKey("123", 108);
        setKeyPressed(numericKey, false);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(layout.keySize.width, layout.keySize.height);
        layoutParams2.setMargins(layout.keyMargin.width, 0, 0, 0);
        symbolRow.addView(numericKey, layoutParams2);
        symbolRow.setVisibility(View.GONE);
        numberSwitchKey = createTextKey("123", 102);
        setKeyPressed(numberSwitchKey, false);
        RelativeLayout.LayoutParams numSwLayoutParams = createDoneParams(9, 0);
        addView(numberSwitchKey, numSwLayoutParams);
        doneKey = createImageKey(101);
        setKeyPressed(doneKey, false);
        setImageBackground(doneKey, "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/done.png", layout.doneKeySize.width, layout.doneKeySize.height);
        addView(doneKey, createDoneParams(10, 0));
        spaceKey = createSpaceKey();
        setImageBackground(spaceKey, getBlankSpaceImage(), layout.spaceKeySize.width, layout.spaceKeySize.height);
        setKeyPressed(spaceKey, false);
        RelativeLayout.LayoutParams spaceKeyLayoutParams = createKeyLayoutParams(layout.spaceKeySize.width, layout.spaceKeySize.height, 8, 0);
        spaceKeyLayoutParams.addRule(RelativeLayout.LEFT_OF, 101);
        addView(spaceKey, spaceKeyLayoutParams);
    }

    /**
     * Sizes a key as the done key; the extraWidth argument is not passed on, and
     * createKeyLayoutParams receives 0.
     */
    private RelativeLayout.LayoutParams createDoneParams(int verb, int extraWidth) {
        return createKeyLayoutParams(layout.doneKeySize.width, layout.doneKeySize.height, verb, 0);
    }

    private RelativeLayout.LayoutParams createNormalParams(int verb, int extraWidth) {
        return createKeyLayoutParams(layout.keySize.width, layout.keySize.height, verb, 0);
    }

    private RelativeLayout.LayoutParams createFunctionParams(int verb, int extraWidth) {
        return createKeyLayoutParams(layout.functionKeySize.width, layout.functionKeySize.height, verb, 0);
    }

    @Override
    protected final KeyView createKey(char keyChar, int id) {
        KeyView key = super.createKey(keyChar, id);
        setViewBackground(key, isWide() ? "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/bt.png" : "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/alpha.png");
        return key;
    }
}
