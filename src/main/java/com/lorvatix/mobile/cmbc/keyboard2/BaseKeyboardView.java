/*
 * Provides the shared base for on-screen keyboard views built on RelativeLayout. At construction
 * it measures the display, classifies it as tablet, landscape or wide, and then calls the
 * subclass's initMetrics so that a KeyboardLayout exists before any key is sized. Subclasses build
 * their keys with the factory helpers here, which position each key by combining edge flags with
 * the layout's margins and padding. Touch handling is left to abstract hooks, and columnIndexFor
 * and rowIndexFor turn a touch position into a grid cell for hit testing.
 */
package com.lorvatix.mobile.cmbc.keyboard2;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvatix.mobile.cmbc.keyboard.ImageLoader;
import com.lorvatix.mobile.cmbc.keyboard.KeyView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseKeyboardView extends RelativeLayout {
    /**
     * Bit flags OR-ed into the verb argument of createKeyLayoutParams; each one aligns the key to
     * a parent edge and adds the layout padding on that side.
     */
    private static int NONE = 0;
    private static int ALIGN_BOTTOM_FLAG = 8;
    private static int ALIGN_TOP_FLAG = 4;
    private static int ALIGN_LEFT_FLAG = 1;
    private static int ALIGN_RIGHT_FLAG = 2;
    /**
     * Non-key view that QwertyKeyboardView's findKeyAt returns for a touch above the keyboard
     * (negative y).
     */
    protected View placeholderView;
    /**
     * Created by the subclass in initMetrics; the size getters and layout helpers all read it, so
     * they fail before initMetrics has run.
     */
    protected KeyboardLayout layout;
    protected List<KeyView> keys;
    protected KeyboardLayout.Size screenSize;
    protected boolean isWide;
    protected boolean isLandscape;
    protected boolean isTablet;
    protected boolean blankSpace;
    protected KeyboardListener keyListener;
    protected Context mContext;

    protected abstract void buildViews();

    protected abstract void initMetrics();

    abstract void onKeyClick(View view);

    abstract boolean onKeyLongClick(View view);

    abstract void onKeyPress(View view);

    abstract void onKeyRelease(View view);

    abstract View findKeyAt(int x, int y);

    public final void setKeyListener(KeyboardListener listener) {
        keyListener = listener;
    }

    public final int getKeyboardHeight() {
        return layout.keyboardSize.height;
    }

    public final int getKeyboardWidth() {
        return layout.keyboardSize.width;
    }

    private int getBaseWidth() {
        return layout.baseSize.width;
    }

    public final int getBaseHeight() {
        return layout.baseSize.height;
    }

    public boolean isBlankSpace() {
        return this.blankSpace;
    }

    private void setBlankSpace(boolean blankSpace2) {
        this.blankSpace = blankSpace2;
    }

    public final boolean isWide() {
        return this.isWide;
    }

    private static boolean hasAlignLeft(int rule) {
        return (rule & ALIGN_LEFT_FLAG) != 0;
    }

    private static boolean hasAlignRight(int rule) {
        return (rule & ALIGN_RIGHT_FLAG) != 0;
    }

    private static boolean hasAlignTop(int rule) {
        return (rule & ALIGN_TOP_FLAG) != 0;
    }

    private static boolean hasAlignBottom(int rule) {
        return (rule & ALIGN_BOTTOM_FLAG) != 0;
    }

    public BaseKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    public BaseKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public BaseKeyboardView(Context context) {
        super(context);
        initialize(context);
    }

    /**
     * Runs from the superclass constructor, so initMetrics executes before any subclass
     * constructor body or instance field initializer; subclass code there may rely only on fields
     * this method has already set.
     */
    private void initialize(Context context) {
        mContext = context;
        placeholderView = new View(mContext);
        keys = new ArrayList();
        screenSize = new KeyboardLayout.Size(((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth(), ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight());
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // Screen diagonal in inches; 6.8 or more counts as a tablet
        double diagonalPixels = Math.sqrt(Math.pow((double) dm.widthPixels, 2.0d) + Math.pow((double) dm.heightPixels, 2.0d));
        // Dividing by 160 times density converts pixels to inches; for example 1080 by 1920 pixels
        // at density 3 gives about 2203 / 480 = 4.59, so that display is not a tablet.
        BigDecimal bigDecimal = new BigDecimal(diagonalPixels / (160.0f * dm.density));
        // Rounding mode 4 is BigDecimal's half-up, so the size is rounded to two decimals before
        // the 6.8 test.
        this.isTablet = bigDecimal.setScale(2, 4).doubleValue() >= 6.8d;
        this.isLandscape = this.screenSize.width > this.screenSize.height;
        this.isWide = this.isTablet || this.isLandscape;
        initMetrics();
    }

    /**
     * Each side's margin is the key margin, plus padding on an aligned edge, plus extraWidth on
     * the side opposite an aligned left or right edge. With margin 8x25, padding 5x2 and verb 9
     * (left and bottom) the margins come out left 13, top 25, right 8 and bottom 27.
     */
    protected final RelativeLayout.LayoutParams createKeyLayoutParams(int width, int height, int verb, int extraWidth) {
        RelativeLayout.LayoutParams keyLayout = new RelativeLayout.LayoutParams(width, height);
        keyLayout.setMargins(layout.keyMargin.width + (hasAlignLeft(verb) ? layout.padding.width : 0) + (!hasAlignRight(verb) ? 0 : extraWidth), layout.keyMargin.height + (hasAlignTop(verb) ? layout.padding.height : 0), layout.keyMargin.width + (hasAlignRight(verb) ? layout.padding.width : 0) + (!hasAlignLeft(verb) ? 0 : extraWidth), layout.keyMargin.height + (hasAlignBottom(verb) ? layout.padding.height : 0));
        if (hasAlignLeft(verb)) {
            keyLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        if (hasAlignRight(verb)) {
            keyLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        if (hasAlignBottom(verb)) {
            keyLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        if (hasAlignTop(verb)) {
            keyLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        return keyLayout;
    }

    protected final ImageView createImageKey(int id) {
        ImageView key = new ImageView(mContext);
        key.setId(id);
        key.setPadding(0, 0, 0, 0);
        return key;
    }

    protected final ImageView createSpaceKey() {
        ImageView key = new ImageView(mContext);
        // Id 104 is the fixed id that other keys name in RelativeLayout rules to sit above the
        // space key.
        key.setId(104);
        key.setPadding(0, 0, 0, 0);
        return key;
    }

    protected static void setImageBackground(ImageView key, String resourceName, int width, int height) {
        ImageLoader.load(resourceName, key, width, height);
    }

    protected static void setViewBackground(View key, String resourceName) {
        ImageLoader.loadBackground(resourceName, key);
    }

    protected KeyView createKey(char keyChar, int id) {
        return createTextKey(String.valueOf(keyChar), id);
    }

    protected final KeyView createTextKey(String labelText, int id) {
        KeyView key = new KeyView(mContext);
        key.setText(labelText);
        key.setId(id);
        if (key.paint != null) {
            key.paint.setFakeBoldText(false);
        }
        key.setPadding(0, 0, 0, 0);
        return key;
    }

    protected final int columnIndexFor(int x, int start, int columnCount) {
        // Splits the width between the two start insets evenly. For width 1080, start 5 and 10
        // columns, each column is 107 wide, so x = 300 gives (300 - 5) / 107 = 2; x past the last
        // column is clamped.
        int keyWidth = (this.layout.keyboardSize.width - (start * 2)) / columnCount;
        if (keyWidth == 0 || x < start) {
            return 0;
        }
        int column = (x - start) / keyWidth;
        if (column >= columnCount) {
            column = columnCount - 1;
        }
        return column;
    }

    /**
     * Splits the height between the top and bottom padding into rowCount bands. The result is
     * clamped to the last row, so a touch below it still maps to that row.
     */
    protected final int rowIndexFor(int y, int start, int rowCount) {
        int keyHeight = (this.layout.keyboardSize.height - (start * 2)) / rowCount;
        if (keyHeight == 0 || y < start) {
            return 0;
        }
        // Offsets by the layout's vertical padding; with height 729, padding 2 and start 2, each
        // band is 181 high, so y = 400 falls in row 2.
        int row = (y - this.layout.padding.height) / keyHeight;
        if (row >= rowCount) {
            return rowCount - 1;
        }
        return row;
    }
}
