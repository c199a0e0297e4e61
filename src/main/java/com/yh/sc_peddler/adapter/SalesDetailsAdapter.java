/*
 * Turns each door-group sales record into five text lines. setDatas swaps in the whole list and
 * redraws, and nothing shows until it is called. Counts and amounts are printed as the bean
 * returns them, with four spaces between the two figures on a line.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.SalesBean;

import java.util.List;

/**
 * Sales of each door group of a distributor: town and retail counts and amounts, photos, towns
 * that ordered and the last order date.
 */
public class SalesDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SalesBean> datas;

    public SalesDetailsAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<SalesBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sb_sales_details, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        SalesBean bean = datas.get(position);
        vh.name.setText(bean.getName());
        // E.g. amount 12 and price 3400 read 乡镇销量：12    乡镇金额：3400.
        vh.town.setText("乡镇销量：" + bean.getAmount() + "    乡镇金额：" + bean.getPrice());
        vh.retail.setText("零售销量：" + bean.getVest_amount() + "    零售金额：" + bean.getVest_price());
        // Photo count and number of ordering towns share one line in the same label-and-value
        // style.
        vh.other.setText("照片：" + bean.getSatisfy() + "    报单乡镇：" + bean.getLower_dis());
        // A record with no order date shows the label with an empty value instead of null.
        vh.last_date.setText("最近成单：" + (bean.getLast_date() == null ? "" : bean.getLast_date()));
    }

    @Override
    public int getItemCount() {
        // Null before setDatas, so the list starts empty.
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView town;
        TextView retail;
        TextView other;
        TextView last_date;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.sales_name);
            town = (TextView) view.findViewById(R.id.sales_town);
            retail = (TextView) view.findViewById(R.id.sales_retail);
            other = (TextView) view.findViewById(R.id.sales_other);
            last_date = (TextView) view.findViewById(R.id.sales_last_date);
        }
    }
}
