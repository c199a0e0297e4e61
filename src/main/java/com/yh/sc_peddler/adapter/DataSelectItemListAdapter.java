/*
 * Adapts a list of DataSelectItem: getView reuses rows through a ViewHolder, sets each name and
 * asks the RequestManager for its icon. setDatas swaps in the caller's list by reference, without
 * copying it, and redraws.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.DataSelectItem;

import java.util.List;

/**
 * The report items of the data page: an icon loaded from its url and the item's name.
 */
public class DataSelectItemListAdapter extends BaseAdapter {

    private List<DataSelectItem> datas;
    private Context context;
    /**
     * Optional; when it is null, every icon is cleared instead of loaded.
     */
    private RequestManager imgLoader;

    public DataSelectItemListAdapter(List<DataSelectItem> datas, Context context, RequestManager imgLoader) {
        this.datas = datas;
        this.context = context;
        this.imgLoader = imgLoader;
    }

    public void setDatas(List<DataSelectItem> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public DataSelectItem getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow items across setDatas.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sb_data_select, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        DataSelectItem item = datas.get(position);
        vh.name.setText(item.name);
        // The else branch clears the drawable because a recycled row would otherwise keep the
        // previous item's icon.
        if (imgLoader != null && item.img != null && item.img.length() > 0) {
            imgLoader.load(item.img).into(vh.img);
        } else {
            vh.img.setImageDrawable(null);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView name;

        ViewHolder(View view) {
            img = (ImageView) view.findViewById(R.id.item_img);
            name = (TextView) view.findViewById(R.id.item_name);
        }
    }
}
