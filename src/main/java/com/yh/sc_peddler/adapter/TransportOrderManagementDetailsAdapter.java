/*
 * Shows DoorByWaybillIdBean records in a RecyclerView, one item_transport_order_management_details
 * row each. setData swaps in a list and triggers a full refresh, and getItemCount reports zero
 * until a list is set. Rows are built as MyViewHolder, whose fields ButterKnife fills. Each bound
 * row shows the id, serial number, warehouse zone, colour, creation date and size as text.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.DoorByWaybillIdBean;

import java.util.List;

public class TransportOrderManagementDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Holds the caller's list by reference, with no copy, so later changes to it appear only after
     * another notify call such as setData.
     */
    public List<DoorByWaybillIdBean> result;
    private OnItemClickListener listener;

    public TransportOrderManagementDetailsAdapter(Context activity) {
        this.context = activity;
    }

    public void setData(List<DoorByWaybillIdBean> result) {
        this.result = result;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener lis) {
        listener = lis;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row use its XML layout params
        // while RecyclerView attaches it itself.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transport_order_management_details, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each value is concatenated with an empty string, so a null field appears as the text
        // null.
        DoorByWaybillIdBean bean = result.get(position);
        ((MyViewHolder) holder).place_the_order_number.setText(bean.getId() + "");
        ((MyViewHolder) holder).gate_number.setText(bean.getSerial_no() + "");
        ((MyViewHolder) holder).fan_location.setText(bean.getWarehouse_zone() + "");
        ((MyViewHolder) holder).color.setText(bean.getColor() + "");
        ((MyViewHolder) holder).creation_time.setText(bean.getCreate_date() + "");
        ((MyViewHolder) holder).size.setText(bean.getSize() + "");
    }

    @Override
    public int getItemCount() {
        return result != null ? result.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder created for one
        // position is reused only for that same position.
        return position;
    }




    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.place_the_order_number)
        TextView place_the_order_number;
        @BindView(R.id.gate_number)
        TextView gate_number;
        @BindView(R.id.fan_location)
        TextView fan_location;
        @BindView(R.id.color)
        TextView color;
        @BindView(R.id.creation_time)
        TextView creation_time;
        @BindView(R.id.size)
        TextView size;


        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching ViewBinding class; this must happen
            // before onBindViewHolder sets their text.
            ButterKnife.bind(this, view);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
