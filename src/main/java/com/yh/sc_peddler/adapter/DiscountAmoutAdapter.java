/*
 * Lists discount amounts, one row per DiscountPriceBean.Data, showing the sale name and the
 * last-month and this-month amounts. The rows come from setData, which does not notify the
 * RecyclerView, so the caller refreshes after setting them.
 */
package com.yh.sc_peddler.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.DiscountPriceBean;

import java.util.List;

public class DiscountAmoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private FragmentActivity context;
    private List<DiscountPriceBean.Data> result;

    /**
     * Stores the list without notifying, so the rows update only after the caller refreshes.
     */
    public void setData(List<DiscountPriceBean.Data> result) {
        this.result = result;
    }


    public DiscountAmoutAdapter(FragmentActivity context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_discount_amout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindHolder(position, (MyViewHolder) holder);

    }

    /**
     * Amounts are shown as magnitudes, so a value of -120 displays as 120.
     */
    private void bindHolder(int position, MyViewHolder holder) {
        final DiscountPriceBean.Data order = result.get(position);
        holder.series_name.setText(order.getSaleName());
        holder.discount_amount_last_month.setText(""+Math.abs(order.getLastMonth()));
        holder.monthly_discount_amount.setText(""+Math.abs(order.getNowMonth()));
    }

    @Override
    public int getItemCount() {
        // Zero for a null or empty list, so binding is never reached before setData.
        return result != null && result.size() > 0 ? result.size() : 0;
    }



    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.series_name)
        TextView series_name;
        @BindView(R.id.discount_amount_last_month)
        TextView discount_amount_last_month;
        @BindView(R.id.monthly_discount_amount)
        TextView monthly_discount_amount;

        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated
            // DiscountAmoutAdapter$MyViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }


}
