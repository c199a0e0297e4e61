/*
 * Shows unpaid orders in a RecyclerView. setData swaps in the list and refreshes everything.
 * onCreateViewHolder inflates a row whose TextViews ButterKnife binds. onBindViewHolder writes the
 * order id and three amounts, then wires the details and pay views to an OnItemClickListener by
 * position. Until setData is called the list is null and the adapter reports zero rows.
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
import com.yh.sc_peddler.bean.UnPaidOrderBean;

import java.util.List;

public class StayPayOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * setData assigns the caller's list reference to this public field, so the caller and the
     * adapter share one list.
     */
    public List<UnPaidOrderBean> result;
    private OnItemClickListener listener;

    public StayPayOrderAdapter(Context activity) {
        context = activity;
    }

    public void setData(List<UnPaidOrderBean> result) {
        this.result = result;
        // Every row is redrawn, however little changed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener li) {
        this.listener = li;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the row takes its layout params from parent, but RecyclerView
        // adds it to the parent itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stay_pay_order, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final UnPaidOrderBean bean = result.get(position);
        ((MyViewHolder) holder).invoice_no.setText("" + bean.getId());
        ((MyViewHolder) holder).storage_charges.setText("" + bean.getStore_amount());
        ((MyViewHolder) holder).subsidies_are.setText("" + bean.getOut_time_amount());
        ((MyViewHolder) holder).door_model.setText("" + bean.getDoor_amount());
        ((MyViewHolder) holder).order_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set do nothing.
                if (listener != null) {
                    listener.onItemClickDetails(position);
                }
            }
        });
        ((MyViewHolder) holder).pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickPay(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return result != null ? result.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the row at
        // the same position.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.invoice_no)
        TextView invoice_no;
        @BindView(R.id.storage_charges)
        TextView storage_charges;
        @BindView(R.id.subsidies_are)
        TextView subsidies_are;
        @BindView(R.id.door_model)
        TextView door_model;
        @BindView(R.id.order_details)
        TextView order_details;
        @BindView(R.id.pay)
        TextView pay;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Both callbacks get an adapter position; the caller reads the order with
     * result.get(position).
     */
    public interface OnItemClickListener {
        void onItemClickDetails(int position);

        void onItemClickPay(int position);
    }
}
