// Stand-in for SmartTable's TableConfig: which extra rows and columns a SmartTable draws.
package com.bin.david.form.core;

public class TableConfig {

    private boolean mShowTableTitle = true;
    private boolean mShowXSequence = true;
    private boolean mShowYSequence = true;
    private boolean mFixedCountRow;

    /** The table name above the table. */
    public TableConfig setShowTableTitle(boolean show) {
        mShowTableTitle = show;
        return this;
    }

    public boolean isShowTableTitle() {
        return mShowTableTitle;
    }

    /** The row of column letters (A, B, C ...) above the column titles. */
    public TableConfig setShowXSequence(boolean show) {
        mShowXSequence = show;
        return this;
    }

    public boolean isShowXSequence() {
        return mShowXSequence;
    }

    /** The column of row numbers at the left. */
    public TableConfig setShowYSequence(boolean show) {
        mShowYSequence = show;
        return this;
    }

    public boolean isShowYSequence() {
        return mShowYSequence;
    }

    /** Keeps the count row (sums of the auto-counted columns) in view at the bottom. */
    public TableConfig setFixedCountRow(boolean fixed) {
        mFixedCountRow = fixed;
        return this;
    }

    public boolean isFixedCountRow() {
        return mFixedCountRow;
    }
}
