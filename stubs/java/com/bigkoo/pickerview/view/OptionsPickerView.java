// Stand-in for Android-PickerView 4.1's OptionsPickerView: a dialog listing up to three linked levels of options
// side by side; OK reports the chosen index of each level to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final String mTitle;
    private final int mDividerColor;
    private final int mTextColorCenter;
    private final int mTextSize;

    private List<T> mOptions1 = Collections.emptyList();
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;
    private final int[] mSelected = new int[3];
    private final List<Column> mColumns = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int dividerColor,
                             int textColorCenter, int textSize) {
        mContext = context;
        mListener = listener;
        mTitle = title;
        mDividerColor = dividerColor;
        mTextColorCenter = textColorCenter;
        mTextSize = textSize;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mOptions1 = options1 == null ? Collections.<T>emptyList() : options1;
        mOptions2 = options2;
        mOptions3 = options3;
        mSelected[0] = mSelected[1] = mSelected[2] = 0;
    }

    public void show() {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int height = (int) (220 * mContext.getResources().getDisplayMetrics().density);
        int levels = mOptions3 != null ? 3 : mOptions2 != null ? 2 : 1;
        mColumns.clear();
        for (int level = 0; level < levels; level++) {
            Column column = new Column(level);
            mColumns.add(column);
            ListView list = new ListView(mContext);
            list.setDivider(new ColorDrawable(mDividerColor));
            list.setDividerHeight(1);
            list.setAdapter(column);
            list.setOnItemClickListener(column);
            row.addView(list, new LinearLayout.LayoutParams(0, height, 1f));
        }
        new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (mListener != null && !mOptions1.isEmpty()) {
                            mListener.onOptionsSelect(mSelected[0], mSelected[1], mSelected[2],
                                    ((AlertDialog) d).getButton(which));
                        }
                    }
                })
                .show();
    }

    /** The options of one level for the current choice of the levels before it. */
    private List<?> itemsOf(int level) {
        List<?> items = null;
        if (level == 0) {
            items = mOptions1;
        } else if (level == 1 && mOptions2 != null && mSelected[0] < mOptions2.size()) {
            items = mOptions2.get(mSelected[0]);
        } else if (level == 2 && mOptions3 != null && mSelected[0] < mOptions3.size()) {
            List<List<T>> byCity = mOptions3.get(mSelected[0]);
            if (byCity != null && mSelected[1] < byCity.size()) {
                items = byCity.get(mSelected[1]);
            }
        }
        return items == null ? Collections.emptyList() : items;
    }

    private static String textOf(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    private class Column extends BaseAdapter implements AdapterView.OnItemClickListener {

        private final int mLevel;

        Column(int level) {
            mLevel = level;
        }

        @Override
        public int getCount() {
            return itemsOf(mLevel).size();
        }

        @Override
        public Object getItem(int position) {
            return itemsOf(mLevel).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
            int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(mTextSize);
            text.setText(textOf(getItem(position)));
            boolean selected = position == mSelected[mLevel];
            text.setTextColor(selected ? mTextColorCenter : Color.GRAY);
            text.setBackgroundColor(selected ? 0x22000000 : Color.TRANSPARENT);
            return text;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSelected[mLevel] = position;
            for (int level = mLevel + 1; level < mSelected.length; level++) {
                mSelected[level] = 0;
            }
            for (Column column : mColumns) {
                column.notifyDataSetChanged();
            }
        }
    }
}
