/*
 * Renders one badge per completed level from the list handed over by setData. Because setData does
 * not notify, the shown rows stay as they were until the caller notifies. A null list yields no
 * badges.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.SeriesTaskBean;

import java.util.List;

/**
 * The completed levels of a series task, one badge each in a horizontal list.
 */
public class SeriesTaskLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SeriesTaskBean.CompleteLevel> result;

    public SeriesTaskLevelAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not notify; the caller calls notifyDataSetChanged.
     */
    public void setData(List<SeriesTaskBean.CompleteLevel> result) {
        this.result = result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sb_series_level, parent, false));
    }

    /**
     * Each badge is the level followed by 级, e.g. level 3 shows 3级.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).level.setText(result.get(position).getLevel() + "级");
    }

    @Override
    public int getItemCount() {
        // Null counts as no completed levels, so an empty row is drawn rather than a crash.
        return result == null ? 0 : result.size();
    }

    /**
     * Holds the single badge text view, looked up once per inflated view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView level;

        ViewHolder(View view) {
            super(view);
            level = (TextView) view.findViewById(R.id.series_level);
        }
    }
}
