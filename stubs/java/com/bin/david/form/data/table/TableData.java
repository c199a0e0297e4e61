// Stand-in for SmartTable's TableData: a table's name, its rows and its columns.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.ArrayList;
import java.util.List;

public class TableData<T> {

    private final String mTableName;
    private final List<T> mData;
    private final List<Column> mColumns;

    public TableData(String tableName, List<T> data, List<Column> columns) {
        mTableName = tableName;
        mData = data == null ? new ArrayList<T>() : data;
        mColumns = columns == null ? new ArrayList<Column>() : columns;
    }

    public String getTableName() {
        return mTableName;
    }

    public List<T> getT() {
        return mData;
    }

    public List<Column> getColumns() {
        return mColumns;
    }
}
