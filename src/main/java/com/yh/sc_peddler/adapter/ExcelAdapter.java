/*
 * Feeds ExcelPanel a table built from three lists that are set together by setAllData. The column
 * titles fix the column count, the row titles fix the row count, and cells is indexed column
 * first. Each onCreate method builds a fresh styled TextView through text().
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yh.sc_peddler.widget.dragexpandgrid.excelpanel.ExcelPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * Sales table of the ExcelPanel: one column per door group (column titles), one row per figure
 * (row titles); cells.get(column).get(row) is the value shown. Cells report taps to the block
 * listener.
 */
public class ExcelAdapter extends ExcelPanel.Adapter {

    private Context context;
    private View.OnClickListener blockListener;
    private List<String> colTitles = new ArrayList<>();
    private List<String> rowTitles = new ArrayList<>();
    /**
     * Column-major: the outer list is the column and the inner list holds that column's rows.
     */
    private List<List<String>> cells = new ArrayList<>();

    public ExcelAdapter(Context context, View.OnClickListener blockListener) {
        this.context = context;
        this.blockListener = blockListener;
    }

    public void setAllData(List<String> colTitles, List<String> rowTitles, List<List<String>> cells) {
        // Null lists become empty, so the counts are 0 and no views are requested.
        this.colTitles = colTitles != null ? colTitles : new ArrayList<String>();
        this.rowTitles = rowTitles != null ? rowTitles : new ArrayList<String>();
        this.cells = cells != null ? cells : new ArrayList<List<String>>();
        notifyDataSetChanged();
    }

    @Override
    public int getRowCount() {
        return rowTitles.size();
    }

    @Override
    public int getColumnCount() {
        return colTitles.size();
    }

    /**
     * Shared style for every view in the table: centred 12sp text on the given background, with
     * null shown as empty.
     */
    private TextView text(String s, int background, int color) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(12);
        tv.setTextColor(color);
        tv.setBackgroundColor(background);
        tv.setText(s == null ? "" : s);
        return tv;
    }

    @Override
    public View onCreateTopLeftView(ViewGroup parent) {
        return text("", Color.parseColor("#E0E0E0"), Color.parseColor("#333333"));
    }

    @Override
    public View onCreateColumnTitleView(ViewGroup parent, int column) {
        return text(colTitles.get(column), Color.parseColor("#E0E0E0"), Color.parseColor("#333333"));
    }

    @Override
    public View onCreateRowTitleView(ViewGroup parent, int row) {
        return text(rowTitles.get(row), Color.parseColor("#F5F5F5"), Color.parseColor("#333333"));
    }

    @Override
    public View onCreateCellView(ViewGroup parent, int row, int column) {
        String value = "";
        // A short or null column just leaves the cell empty; e.g. with 3 row titles and a column
        // holding 2 values, row 2 of that column shows nothing.
        if (column < cells.size() && cells.get(column) != null && row < cells.get(column).size()) {
            value = cells.get(column).get(row);
        }
        TextView tv = text(value, Color.WHITE, Color.parseColor("#555555"));
        // All cells share one listener, which receives the tapped TextView; nothing here tags it
        // with its row or column.
        tv.setOnClickListener(blockListener);
        return tv;
    }
}
