/*
 * Shows a checkable list of RegionBean entries, labelled by group when type is "SERIES" and by
 * region otherwise. Tapping a row flips the bean's checked flag and redraws that row. getDatas
 * returns the same list, so the caller can read which entries were checked.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.RecommendGroup;
import com.yh.sc_peddler.bean.RegionBean;

import java.util.List;

public class RegionList_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RegionBean> result;
    private OnItemClickListener listener;
    private String type;

    public RegionList_Adapter(Context activity, List<RegionBean> result, String type) {
        context = activity;
        this.result = result;
        this.type = type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.region_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final RegionBean bean = result.get(position);
        String region = bean.getRegion();
        String ppt_group = bean.getPpt_group();
        // type is fixed at construction; any value other than "SERIES", including null, shows the
        // region.
        if ("SERIES".equals(type)) {
            ((MyViewHolder) holder).tvName.setText(ppt_group);
        } else {
            ((MyViewHolder) holder).tvName.setText(region);
        }
        // The checkbox mirrors the bean state on every bind, so recycled rows do not keep the
        // previous row's check.
        if (bean.isChecked()) {
            ((MyViewHolder) holder).chekbox.setChecked(true);
        } else ((MyViewHolder) holder).chekbox.setChecked(false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the inverse of what the checkbox shows, and notifyItemChanged
                // redraws the row so the checkbox follows the bean. getAdapterPosition is read at
                // click time, so the row updated is the current one even after items shift.
                bean.setChecked(!((MyViewHolder) holder).chekbox.isChecked());
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener lis) {
        this.listener = lis;
    }

    @Override
    public int getItemCount() {
        return result != null ? result.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Returns the adapter's own list, not a copy, carrying the checked flags set by taps.
     */
    public List<RegionBean> getDatas() {
        return result;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public CheckBox chekbox;

        public TextView tvName;


        public MyViewHolder(View view) {
            super(view);
            chekbox = (CheckBox) view.findViewById(R.id.chekbox);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, RecommendGroup string);
    }
}
