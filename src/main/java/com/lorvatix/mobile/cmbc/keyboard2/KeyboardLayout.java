/*
 * Converts a keyboard design given in design units into pixel sizes for the current screen. The
 * constructor scales everything by screen width over design width, then derives the wider key
 * variants and the padding left around the key grid. QwertyKeyboardView builds one in initMetrics
 * and reads its Size fields for every key.
 */
package com.lorvatix.mobile.cmbc.keyboard2;

import com.lorvatix.mobile.cmbc.log.MLog;

final class KeyboardLayout {
    Size baseSize;
    private double scale;
    Size keyboardSize;
    Size keySize;
    Size keyMargin;
    Size functionKeySize;
    Size doneKeySize;
    Size spaceKeySize;
    Size largeKeySize;
    Size padding;

    static final class Size {
        public int width;
        public int height;

        @Override
        public final Object clone() throws CloneNotSupportedException {
            return copy();
        }

        public Size(int w, int h) {
            this.width = w;
            this.height = h;
        }

        /**
         * Casting truncates, so 54 * 1.6875 = 91.125 becomes 91.
         */
        public final Size scaled(double scale) {
            return new Size((int) (((double) this.width) * scale), (int) (((double) this.height) * scale));
        }

        public final Size copy() {
            return new Size(this.width, this.height);
        }

        @Override
        public final String toString() {
            return String.valueOf(this.width) + ", " + String.valueOf(this.height);
        }
    }

    /**
     * With a 640x432 design, 54x78 keys and 5x15 margins on a 1080-wide screen the scale is
     * 1.6875. That gives keyboard 1080x729, keys 91x131 and margins 8x25, and for 10 columns and 4
     * rows the padding is (1080 - 910 - 160) / 2 = 5 by (729 - 524 - 200) / 2 = 2.
     */
    public KeyboardLayout(Size screenSize, Size ruleSize, Size ruleKeySize, Size ruleMarginSize, int keyRow, int keyColumn) {
        this.baseSize = screenSize.copy();
        this.scale = (((double) screenSize.width) * 1.0d) / ((double) ruleSize.width);
        this.keyboardSize = new Size(screenSize.width, (int) (this.scale * ((double) ruleSize.height)));
        this.keySize = ruleKeySize.scaled(this.scale);
        this.keyMargin = ruleMarginSize.scaled(this.scale);
        this.functionKeySize = new Size((this.keySize.width * 3) / 2 + this.keyMargin.width, this.keySize.height);
        this.doneKeySize = new Size((this.keySize.width * 2) + (this.keyMargin.width * 2), this.keySize.height);
        this.spaceKeySize = new Size((this.keySize.width * 6) + (this.keyMargin.width * 10), this.keySize.height);
        this.largeKeySize = new Size(this.keySize.width * 2, this.keySize.height * 2);
        this.padding = new Size(((this.keyboardSize.width - (this.keySize.width * keyColumn)) - ((this.keyMargin.width * keyColumn) * 2)) / 2, ((this.keyboardSize.height - (this.keySize.height * keyRow)) - ((this.keyMargin.height * keyRow) * 2)) / 2);
        MLog.traceInfo("keyboard: " + this.keyboardSize.toString());
        MLog.traceInfo("normal: " + this.keySize.toString());
        MLog.traceInfo("margin: " + this.keyMargin.toString());
        MLog.traceInfo("extra: " + this.padding.toString());
    }

    static int scaleValue(double scale, int pxBeforeScale) {
        return (int) (((double) pxBeforeScale) * scale);
    }
}
