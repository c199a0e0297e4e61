/*
 * Shows the PoorderentryList entries of one ToSendTheGoodsBean, one row per entry, with name,
 * code, model, promised delivery date, quantities, price, total and note. setData replaces the
 * list and redraws all rows. Each row's select icon reflects the entry's isSelected flag and, when
 * tapped, reports the row position to the listener set by setOnItemClickListener. The adapter does
 * not toggle the flag itself; the listener must update it and redraw for the icon to change.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.ToSendTheGoodsBean;
import com.yh.sc_peddler.utils.Time;

import java.util.List;

public class Page1F5Adapter2Details extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference; getItemCount and onBindViewHolder read this list directly, so changes
     * made to it outside setData need their own notify call.
     */
    public List<ToSendTheGoodsBean.PoorderentryList> result;
    private OnItemClickListener listener;

    public Page1F5Adapter2Details(Context activity) {
        this.context = activity;
    }

    /**
     * notifyDataSetChanged rebinds every row, which also refreshes the positions the click
     * handlers hold.
     */
    public void setData(List<ToSendTheGoodsBean.PoorderentryList> result) {
        this.result = result;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener lis) {
        this.listener = lis;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_page1_f5_2_details, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((MyViewHolder) holder).name.setText("名称：" + result.get(position).getMaterialName() + "\n代码：" +
                result.get(position).getFnumber());
        // The icon is set in both branches so that a row's view never shows the drawable from a
        // previous bind.
        if (result.get(position).isSelected()) {
            ((MyViewHolder) holder).is_select.setImageDrawable(context.getResources().getDrawable(R.drawable.has_chosen));
        } else {
            ((MyViewHolder) holder).is_select.setImageDrawable(context.getResources().getDrawable(R.drawable.not_to_choose));
        }
        ((MyViewHolder) holder).is_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a listener set by setOnItemClickListener before the first tap. The
                // position is the one captured at bind time, so it matches result only as long as
                // the list has not changed without a rebind.
                listener.onItemClick(position);
            }
        });
        ((MyViewHolder) holder).model.setText("型号：" + result.get(position).getFmodel());
        ((MyViewHolder) holder).commitment_to_delivery.setText("承诺交期：" + Time.getStringToDate2(result.get(position).
                getSupplier_plan_delivery_date(), "yyyy-MM-dd"));
        ((MyViewHolder) holder).order_number.setText("订单数量：" + result.get(position).getFqty() + result.get(position).getUnitName());
        ((MyViewHolder) holder).number_of_issued.setText("已发数量：" + result.get(position).getSendAmout() + result.get(position).getUnitName());
        ((MyViewHolder) holder).unit_price.setText("单价：" + result.get(position).getPrice());
        ((MyViewHolder) holder).total_amount.setText("总金额：" + result.get(position).getTotalPrice());
        ((MyViewHolder) holder).explain.setText("说明：" + result.get(position).getFnote());
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows, so onBindViewHolder never runs before setData supplies data.
        return result != null ? result.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.is_select)
        ImageView is_select;
        @BindView(R.id.model)
        TextView model;
        @BindView(R.id.commitment_to_delivery)
        TextView commitment_to_delivery;
        @BindView(R.id.order_number)
        TextView order_number;
        @BindView(R.id.number_of_issued)
        TextView number_of_issued;
        @BindView(R.id.unit_price)
        TextView unit_price;
        @BindView(R.id.total_amount)
        TextView total_amount;
        @BindView(R.id.explain)
        TextView explain;

        /**
         * Binding here fills all nine annotated fields before onBindViewHolder reads them.
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        public abstract void onItemClick(int position);
    }
}
