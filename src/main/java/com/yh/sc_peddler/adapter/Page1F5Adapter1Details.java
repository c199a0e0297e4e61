/*
 * Binds each purchase-order entry to a card of text lines and a selection icon, and sends its two
 * kinds of taps to one listener by the entry's current position. setData replaces the whole list
 * and redraws every card. The host reads the public result field to find the entry at a reported
 * position. The adapter keeps no selection state of its own: the icon mirrors isSelected, so the
 * listener must change the bean and redraw before a toggle shows.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.ToBeConfirmedBean;

import java.util.List;

/**
 * Entries of one order awaiting confirmation. The icon toggles the entry's selection
 * (onItemClick), the quantity opens the quantity change (onItemClick2).
 */
public class Page1F5Adapter1Details extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Public so the host can look up the entry at a position the listener reports; null until
     * setData is first called.
     */
    public List<ToBeConfirmedBean.PoorderentryList> result;
    private OnItemClickListener listener;

    public Page1F5Adapter1Details(Context activity) {
        this.context = activity;
    }

    public void setData(List<ToBeConfirmedBean.PoorderentryList> result) {
        this.result = result;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener lis) {
        this.listener = lis;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sb_page1_f5_1_details, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MyViewHolder vh = (MyViewHolder) holder;
        ToBeConfirmedBean.PoorderentryList entry = result.get(position);
        vh.name.setText("名称：" + entry.getMaterialName() + "\n代码：" + entry.getFnumber());
        vh.model.setText("型号：" + entry.getFmodel());
        // Quantity and unit are joined with no space, e.g. a quantity of 5 with unit 件 reads
        // 订单数量：5件（点击修改）.
        vh.order_number.setText("订单数量：" + entry.getFqty() + entry.getUnitName() + "（点击修改）");
        vh.unit_price.setText("单价：" + entry.getPrice());
        vh.total_amount.setText("总金额：" + entry.getTotalPrice());
        vh.explain.setText("说明：" + entry.getFnote());
        // The icon is reset on every bind, so a recycled card never keeps the previous entry's
        // selection.
        vh.is_select.setImageResource(entry.isSelected() ? R.drawable.has_chosen : R.drawable.not_to_choose);
        vh.is_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition is read at tap time rather than capturing position, so
                    // the index stays right after earlier rows move. It can be NO_POSITION (-1)
                    // while the row is being removed.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        vh.order_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Same position rule as the icon tap, reported through the second callback.
                    listener.onItemClick2(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData supplies a list; passing null empties it again.
        return result != null ? result.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView is_select;
        TextView model;
        TextView order_number;
        TextView unit_price;
        TextView total_amount;
        TextView explain;

        MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            is_select = (ImageView) view.findViewById(R.id.is_select);
            model = (TextView) view.findViewById(R.id.model);
            order_number = (TextView) view.findViewById(R.id.order_number);
            unit_price = (TextView) view.findViewById(R.id.unit_price);
            total_amount = (TextView) view.findViewById(R.id.total_amount);
            explain = (TextView) view.findViewById(R.id.explain);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemClick2(int position);
    }
}
