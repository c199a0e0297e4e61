/*
 * Supplies a RecyclerView with exactly one static row, inflated from item_page1_f5; binding sets
 * no data on it. That row has view type 0, the only type onCreateViewHolder handles.
 */
package com.yh.sc_peddler.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yh.sc_peddler.R;

public class Page1F5Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private FragmentActivity context;

    @Override
    public void onClick(View v) {
        // The clicked view's id is read and discarded, so this handler has no effect.
        v.getId();
    }

    //2.创建一个回调接口
    public interface OnItemClickListener {
        void onItemClick(View v, int postion);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public Page1F5Adapter(FragmentActivity context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, so only position 0 is ever requested.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to type 0. The default type from super is also 0, and it is not reached
        // while there is only one row.
        return position == 0 ? 0 : super.getItemViewType(position);
    }

    class Page1F5AdapterViewHolder extends RecyclerView.ViewHolder {

        public Page1F5AdapterViewHolder(View view) {
            super(view);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Page1F5AdapterViewHolder holder = null;
        // Any type other than 0 would leave holder null; with a single row, only type 0 arrives.
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_page1_f5, parent, false);
                holder = new Page1F5AdapterViewHolder(view);
            }
            break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row's content comes entirely from the layout, and nothing is bound here.
        if (holder instanceof Page1F5AdapterViewHolder) {

        }
    }
}
