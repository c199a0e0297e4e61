// Stand-in for SmartTable's Column: a table column with its title, the row field it shows, and whether it stays
// fixed at the left and is summed in the count row.
package com.bin.david.form.data.column;

import java.lang.reflect.Field;

public class Column<T> {

    private final String mColumnName;
    private final String mFieldName;
    private boolean mFixed;
    private boolean mAutoCount;

    public Column(String columnName, String fieldName) {
        mColumnName = columnName;
        mFieldName = fieldName;
    }

    public void setFixed(boolean fixed) {
        mFixed = fixed;
    }

    public boolean isFixed() {
        return mFixed;
    }

    public void setAutoCount(boolean autoCount) {
        mAutoCount = autoCount;
    }

    public boolean isAutoCount() {
        return mAutoCount;
    }

    public String getColumnName() {
        return mColumnName;
    }

    /** The value of this column's field in the given row object (its class or a superclass), or null. */
    public Object getValue(Object row) {
        for (Class<?> c = row == null ? null : row.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(mFieldName);
                field.setAccessible(true);
                return field.get(row);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
