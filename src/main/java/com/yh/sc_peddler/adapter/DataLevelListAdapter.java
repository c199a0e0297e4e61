/*
 * Builds the ListView rows for DistributorBean items kept in ListBaseAdapter's mDatas. getRealView
 * inflates a row or reuses one, caches its two TextViews in a ViewHolder, then fills in the name
 * and whatever place() returns. Subclasses change only place().
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.DistributorBean;

/**
 * City level distributors of the mobile manager's data page: name and city.
 */
public class DataLevelListAdapter extends ListBaseAdapter<DistributorBean> {

    private Context context;

    public DataLevelListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The second line of a row.
     */
    protected String place(DistributorBean bean) {
        // Overriding this hook is how a subclass changes the row; a null result shows as an empty
        // line.
        return bean.getCity();
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A recycled view without a tag is treated as new and inflated again, so the cast below
        // only ever meets a ViewHolder set here.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sb_data_level, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The position is taken to lie within mDatas, since the ListView asks only for positions
        // below getCount.
        DistributorBean bean = mDatas.get(position);
        vh.name.setText(bean.getName() == null ? "" : bean.getName());
        String place = place(bean);
        vh.place.setText(place == null ? "" : place);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView place;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.level_name);
            place = (TextView) view.findViewById(R.id.level_place);
        }
    }
}
