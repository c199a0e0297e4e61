/*
 * Shows the number, creation date and door count of each waybill, and reports row taps by
 * position. The caller then looks the waybill up in the public result list at that position.
 * setData replaces the list and redraws; with no list the adapter is empty.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.WaybillBean;

import java.util.List;

/**
 * Waybills of the distributor; tapping a row reports its position so the caller can open its doors.
 */
public class TransportOrderManagementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Public so the tap handler can fetch the waybill at the reported position; null until
     * setData.
     */
    public List<WaybillBean> result;
    private OnItemClickListener listener;

    public TransportOrderManagementAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<WaybillBean> result) {
        this.result = result;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener lis) {
        this.listener = lis;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sb_waybill, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MyViewHolder vh = (MyViewHolder) holder;
        WaybillBean bean = result.get(position);
        // The waybill's id is what is shown as its number.
        vh.waybill_no.setText("发货单号：" + bean.getId());
        // A missing creation date shows the label with nothing after it.
        vh.create_date.setText("创建时间：" + (bean.getCreate_date() == null ? "" : bean.getCreate_date()));
        vh.door_amount.setText("门数：" + bean.getDoor_amount());
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Read at tap time, so the index matches result after earlier rows move; it
                    // can be -1 while the row is being removed.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // No list means no rows.
        return result != null ? result.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView waybill_no;
        TextView create_date;
        TextView door_amount;

        MyViewHolder(View view) {
            super(view);
            waybill_no = (TextView) view.findViewById(R.id.waybill_no);
            create_date = (TextView) view.findViewById(R.id.create_date);
            door_amount = (TextView) view.findViewById(R.id.door_amount);
        }
    }

    /**
     * Receives only the position, never the bean, so lookups go through result.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
