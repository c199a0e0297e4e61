/*
 * Lists per-distributor sales figures in a striped table: each row shows a name, a count, a total
 * amount and a commission, and only the first row also shows the header block. The caller sets the
 * list with setData and must then notify the adapter itself. bindHolder reads one bean per
 * position and sets both visibility and background every time, because holders are reused.
 */
package com.yh.sc_peddler.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.SaleManagerPriceBean;

import java.util.List;

public class SeriesTaskAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private FragmentActivity context;

    private List<SaleManagerPriceBean.Data> result;


    /**
     * Only swaps the reference; no change is signalled to the RecyclerView here.
     */
    public void setData(List<SaleManagerPriceBean.Data> result) {
        this.result = result;
    }

    public SeriesTaskAdapter2(FragmentActivity activity) {
        this.context = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_series_task2, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(position, (MyViewHolder) holder);
    }

    private void bindHolder(int position, MyViewHolder holder) {
        final SaleManagerPriceBean.Data order = result.get(position);

        // Position 0 shows the header layout and every other position hides it; both branches are
        // needed because a recycled holder from row 0 would otherwise keep its header visible.
        if (position == 0) {
            holder.linearlayout_1.setVisibility(View.VISIBLE);
        } else {
            holder.linearlayout_1.setVisibility(View.GONE);
        }

        // Alternates row colours: positions 0, 2, 4 use the first colour and 1, 3, 5 the second.
        if (position % 2 == 0) {
            holder.linearlayout_2.setBackgroundResource(R.color.item_series_task_1);
        } else {
            holder.linearlayout_2.setBackgroundResource(R.color.item_series_task_2);
        }

        holder.name.setText(order.getDistribubotrName());
        // Appending an empty string turns the value into its text form; if the getter returns an
        // int, passing it bare would pick the setText overload that takes a string resource id.
        holder.num.setText(order.getTotalCount() + "");
        holder.total_amount.setText(order.getTotalPrice() + "");
        holder.commission.setText(order.getSaleManagerPrice() + "");
    }

    @Override
    public int getItemCount() {
        return result != null && result.size() > 0 ? result.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linearlayout_1)
        LinearLayout linearlayout_1;
        @BindView(R.id.linearlayout_2)
        LinearLayout linearlayout_2;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.num)
        TextView num;
        @BindView(R.id.total_amount)
        TextView total_amount;
        @BindView(R.id.commission)
        TextView commission;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
