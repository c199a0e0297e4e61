/*
 * Shows quality results as a two-row list: a fixed header at position 0 and, at position 1, one
 * block holding a label/value pair for each QualityEntityBean. The holder for the second row
 * inflates one sub-view per entry when it is created, and onBindViewHolder fills those sub-views
 * from the list. Both steps use the list size at the moment they run.
 */
package com.yh.sc_peddler.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.QualityEntityBean;

import java.util.List;

public class QualityDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private FragmentActivity context;
    private List<QualityEntityBean> result;
    /**
     * View types for the header row and the quality-entry row.
     */
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;

    public QualityDetailAdapter(FragmentActivity activity, List<QualityEntityBean> qualityList) {
        this.context = activity;
        result = qualityList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Only the two known types produce a holder; any other viewType returns null.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ONE) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_quality_recyhead, parent, false);
            holder = new HeadItemViewHolder(view);
        } else if (viewType == TYPE_TWO) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_hour_info2, parent, false);
            holder = new QualityHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof QualityHolder) {
            // Fills pair i of the holder with entry i: the category name into the z view and the
            // value into the x view.
            if (result != null && result.size()>0) {
                for (int i = 0; i < result.size(); i++) {
                    ((QualityHolder) holder).tv_quality_z[i].setText(result.get(i).getQc_category_name());
                    ((QualityHolder) holder).tv_quality_x[i].setText(result.get(i).getQc_category_value());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always two rows whatever the list size, so an empty list still shows the header and an
        // empty block.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_ONE;
        } else if (position == 1) {
            return TYPE_TWO;
        }
        // Positions beyond 1 do not occur, since getItemCount returns 2.
        return super.getItemViewType(position);
    }

    class HeadItemViewHolder extends RecyclerView.ViewHolder {
        public HeadItemViewHolder(View view) {
            super(view);
        }
    }

    class QualityHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemHourInfoLinearlayout;

        private TextView[] tv_quality_x;
        private TextView[] tv_quality_z;

        public QualityHolder(View view) {
            super(view);
            itemHourInfoLinearlayout = (LinearLayout) view.findViewById(R.id.item_hour_info_linearlayout);
            // With a null or empty list, no sub-views are added and the arrays stay null, and
            // onBindViewHolder skips them in that case. For example, three entries inflate three
            // fragment_quality_recy views stacked in the linear layout.
            if (result != null && result.size() > 0) {
                tv_quality_x = new TextView[result.size()];
                tv_quality_z = new TextView[result.size()];
                for (int i = 0; i < result.size(); i++) {
                    View botm = View.inflate(QualityDetailAdapter.this.context, R.layout.fragment_quality_recy, null);
                    tv_quality_x[i] = (TextView) botm.findViewById(R.id.tv_quality_x);
                    tv_quality_z[i] = (TextView) botm.findViewById(R.id.tv_quality_z);
                    itemHourInfoLinearlayout.addView(botm);
                }
            }
        }
    }
}
