/*
 * Lists rows to be paid, showing each row's id, serial number, color and size as text. The caller
 * replaces the whole list through setData, which redraws every row, and the holder's fields are
 * filled by the ButterKnife binding class generated for it.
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
import com.yh.sc_peddler.bean.ParticularsToBePaidBean;

import java.util.List;

public class ParticularsToBePaidAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    public List<ParticularsToBePaidBean> result;
    private OnItemClickListener listener;


    public ParticularsToBePaidAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ParticularsToBePaidBean> result) {
        this.result = result;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener lis) {
        this.listener = lis;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_particulars_to_be_paid, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Each value is joined with an empty string so setText receives text; an int passed alone
        // would be read as a resource id. A null value shows as the word null.
        ParticularsToBePaidBean bean = result.get(position);
        ((MyViewHolder)holder).place_order_number.setText(bean.getId() + "");
        ((MyViewHolder)holder).gate_number.setText(bean.getSerial_no() + "");
        ((MyViewHolder)holder).color.setText(bean.getColor() + "");
        ((MyViewHolder)holder).size.setText(bean.getSize() + "");
    }

    @Override
    public int getItemCount() {
        // A list never set, or set to null, counts as empty.
        return result != null ? result.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is only reused for the position it was created
        // for.
        return position;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.place_order_number)
        TextView place_order_number;
        @BindView(R.id.gate_number)
        TextView gate_number;
        @BindView(R.id.color)
        TextView color;
        @BindView(R.id.size)
        TextView size;

        public MyViewHolder(View view) {
            super(view);
            // Fills the four annotated fields from the row view before any bind can read them.
            ButterKnife.bind(this, view);
        }

    }


    public interface OnItemClickListener {
        void onItemClick(int type);
    }
}
