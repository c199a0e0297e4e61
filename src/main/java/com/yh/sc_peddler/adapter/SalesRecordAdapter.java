/*
 * Backs a paged list: setDatas replaces the list with the first page, and addDatas appends each
 * later page to the same list. Both redraw the whole list, so the positions of all rows are
 * rebound.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.SalesRecordResult;

import java.util.List;

/**
 * Sales record of each lower distributor: name, doors sold and amount.
 */
public class SalesRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SalesRecordResult.Data> datas;

    public SalesRecordAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<SalesRecordResult.Data> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * With no page loaded yet, the given list object itself is kept, so later pages are added into
     * the caller's list, which must therefore allow addAll.
     */
    public void addDatas(List<SalesRecordResult.Data> more) {
        if (datas == null) {
            datas = more;
        } else {
            // When a page is already loaded, more must not be null, since addAll rejects null; an
            // empty page changes nothing but still redraws.
            datas.addAll(more);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sb_sales_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        SalesRecordResult.Data data = datas.get(position);
        // A missing name shows blank rather than the text null.
        vh.name.setText(data.getName() == null ? "" : data.getName());
        vh.amount.setText("销量：" + data.getAmount());
        vh.price.setText("金额：" + data.getPrice());
    }

    @Override
    public int getItemCount() {
        // Zero rows until the first page arrives.
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView amount;
        TextView price;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.record_name);
            amount = (TextView) view.findViewById(R.id.record_amount);
            price = (TextView) view.findViewById(R.id.record_price);
        }
    }
}
