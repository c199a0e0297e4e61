/*
 * A BaseAdapter that is also Filterable, so it can back an AutoCompleteTextView's drop-down. The
 * names supply the rows and the beans say which rows are chosen, matched by index. getView builds
 * a plain TextView for each row, colours it through isChosen and passes taps to
 * OnItemClickListener with the row's position and view. Subclasses that keep other beans override
 * isChosen.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.LowerDistributorBean;

import java.util.List;

/**
 * The drop-down of an AutoCompleteTextView listing subordinate dealers for a multiple choice: every name is
 * always listed (no filtering), a chosen row is highlighted, and a tap goes to the listener,
 * which toggles the choice.
 */
public class MyArrayAdapter extends BaseAdapter implements Filterable {

    /**
     * Positions in mNames and mBeans are matched by index, so both lists must stay in the same
     * order.
     */
    private final List<String> mNames;
    private final Context mContext;
    private final List<LowerDistributorBean> mBeans;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        /**
         * Gets the tapped row's TextView as well as its position, so a listener can change that
         * row's look directly.
         */
        void onItemClick(int position, TextView tv_item_name);
    }

    public MyArrayAdapter(List<String> names, Context context, List<LowerDistributorBean> beans) {
        mNames = names;
        mContext = context;
        mBeans = beans;
    }

    /** For a list of other beans, which then says which rows are chosen through isChosen. */
    protected MyArrayAdapter(List<String> names, Context context) {
        this(names, context, null);
    }

    protected boolean isChosen(int position) {
        // A position beyond mBeans, or having no beans at all, reads as not chosen rather than
        // failing.
        return mBeans != null && position < mBeans.size() && mBeans.get(position).isChoose();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mNames.size();
    }

    @Override
    public String getItem(int position) {
        return mNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TextView tv_item_name;
        // Only a recycled TextView is reused; anything else is replaced by a new TextView, which
        // gets its padding and text style once, here.
        if (convertView instanceof TextView) {
            tv_item_name = (TextView) convertView;
        } else {
            tv_item_name = new TextView(mContext);
            // 12dp turned into pixels for the current screen density, e.g. 36 pixels at a density
            // of 3.0.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    mContext.getResources().getDisplayMetrics());
            tv_item_name.setPadding(pad, pad, pad, pad);
            tv_item_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_item_name.setTextColor(0xFF333333);
        }
        tv_item_name.setText(mNames.get(position));
        // The background is set on every bind, since a recycled row may carry the colour of an
        // earlier chosen row.
        tv_item_name.setBackgroundColor(mContext.getResources().getColor(
                isChosen(position) ? R.color.colorbackground : R.color.white));
        // A new listener is attached on every bind so that it captures this row's position,
        // replacing the recycled view's old one.
        tv_item_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position, tv_item_name);
                }
            }
        });
        return tv_item_name;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Every constraint gets the whole list back unchanged, and publishResults only
                // redraws, so the drop-down keeps all names and refreshes the chosen highlights.
                results.values = mNames;
                results.count = mNames.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }
        };
    }
}
