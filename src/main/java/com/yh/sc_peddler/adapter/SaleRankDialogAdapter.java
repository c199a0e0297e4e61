/*
 * Fills the dialog's ranking rows from a list fixed at construction. There is no setter, so a new
 * ranking needs a new adapter, or changes made to the same list followed by a notify call.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.SaleRankBean;

import java.util.List;

/**
 * The sales ranking of the dialog: place, name, lower distributors and sales count.
 */
public class SaleRankDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SaleRankBean> datas;

    public SaleRankDialogAdapter(Context context, List<SaleRankBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sb_sale_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        SaleRankBean bean = datas.get(position);
        // The place is the list index plus one, so the list must already be sorted best first;
        // index 0 shows 1, index 9 shows 10.
        vh.rank.setText(String.valueOf(position + 1));
        vh.name.setText(bean.getName());
        vh.ld_count.setText(bean.getLd_count());
        vh.sale_count.setText(bean.getSale_count());
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty dialog instead of a crash in bind.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Static holder that looks up the four rank cells once per inflated row, so binding only sets
     * text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView rank;
        TextView name;
        TextView ld_count;
        TextView sale_count;

        ViewHolder(View view) {
            super(view);
            rank = (TextView) view.findViewById(R.id.rank_no);
            name = (TextView) view.findViewById(R.id.rank_name);
            ld_count = (TextView) view.findViewById(R.id.rank_ld_count);
            sale_count = (TextView) view.findViewById(R.id.rank_sale_count);
        }
    }
}
