/*
 * Shows one row per series task, each with the task name, a horizontal list of completed levels
 * and a vertical list of sales targets. bindHolder makes new child adapters on every bind and
 * feeds them lists taken from the row's bean. Levels are kept only for 1 to 3, and main and branch
 * targets are merged into one list of MainMap with zero-count entries dropped. setData only swaps
 * the list, so the caller must notify the adapter afterwards.
 */
package com.yh.sc_peddler.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.SeriesDetailsBean;
import com.yh.sc_peddler.bean.SeriesTaskBean;

import java.util.ArrayList;
import java.util.List;

public class SeriesTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private FragmentActivity context;

    /**
     * Rows to show; null until setData, in which case getItemCount reports zero.
     */
    private List<SeriesTaskBean.Data> result;

    public void setData(List<SeriesTaskBean.Data> result){
        this.result = result;
    }

    public SeriesTaskAdapter(FragmentActivity activity){
        this.context = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_series_task, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(position, (MyViewHolder) holder);
    }

    private void bindHolder(int position, MyViewHolder holder) {
        // Only reached for positions below getItemCount, so result is non-null and has this
        // position.
        final SeriesTaskBean.Data order = result.get(position);

        holder.series_task.setText(order.getName());

        //等级 recyclerview
        holder.recycleview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A new level adapter is made on every bind, so nothing from the row this holder showed
        // before carries over.
        SeriesTaskLevelAdapter mAdapter = new SeriesTaskLevelAdapter(context);
        holder.recycleview.setAdapter(mAdapter);

        ArrayList<SeriesTaskBean.CompleteLevel> records = new ArrayList<SeriesTaskBean.CompleteLevel>();
        // Walks the levels from last to first and keeps levels 1, 2 and 3 only; for levels [1, 4,
        // 2, 3] the list becomes [3, 2, 1]. If the bean has no level list, the new adapter gets no
        // data and the level list stays empty.
        if (order.getCompleteLevel() != null) {
            for (int i = order.getCompleteLevel().size() - 1; i >= 0; i--) {
                if (order.getCompleteLevel().get(i).getLevel() == 1 ||
                        order.getCompleteLevel().get(i).getLevel() == 2 ||
                        order.getCompleteLevel().get(i).getLevel() == 3) {
                    records.add(order.getCompleteLevel().get(i));
                }
            }
        mAdapter.setData(records);
        mAdapter.notifyDataSetChanged();
        }


        //任务 recyclerview
        holder.recycleview_2.setLayoutManager(new LinearLayoutManager(context));
        SeriesDetailsAdapter mAdapter2 = new SeriesDetailsAdapter(context);
        holder.recycleview_2.setAdapter(mAdapter2);
        // Targets show only when the sale info and both maps are present and the main map has at
        // least one entry; an empty main map leaves the target list empty even if branch entries
        // exist.
        if (order.getSaleInfo() != null && order.getSaleInfo().getMainMap() != null && order.getSaleInfo().getBranchMap() != null && order.getSaleInfo().getMainMap().size() > 0) {
            ArrayList<SeriesDetailsBean.Data.MainMap> mainMaps = new ArrayList<SeriesDetailsBean.Data.MainMap>(order.getSaleInfo().getMainMap());
            if (order.getSaleInfo().getBranchMap().size() >= 0) {
                // Each branch entry is converted to a MainMap and appended to a copy of the bean's
                // main map, so the bean's own main map is left as it was.
                for (int i=0;i<order.getSaleInfo().getBranchMap().size();i++){
                    //转为 数据结构类型
                    SeriesDetailsBean.Data.MainMap mainMap=new SeriesDetailsBean().new Data().new MainMap();
                    mainMap.setBrandTaskId(order.getSaleInfo().getBranchMap().get(i).getBrandTaskId());
                    mainMap.setBrandTeamId(order.getSaleInfo().getBranchMap().get(i).getBrandTeamId());
                    mainMap.setFinishedCount(order.getSaleInfo().getBranchMap().get(i).getFinishedCount());
                    mainMap.setOldTaskName("");//没有
                    mainMap.setTaskCount(order.getSaleInfo().getBranchMap().get(i).getTaskCount());
                    mainMap.setTaskId(0L);//没有
                    mainMap.setTaskName(order.getSaleInfo().getBranchMap().get(i).getTaskName());
                    mainMap.setTeamId(0L);//没有
                    mainMap.setBrandLevelTaskId(order.getSaleInfo().getBranchMap().get(i).getBrandLevelTaskId());
                    // Only the first branch entry is flagged; since branches are appended after
                    // all main entries, the flagged item is the first one past the main part.
                    if (i==0){
                        mainMap.setFlag(true);
                    }
                    mainMaps.add(mainMap);
                }
            }
            // Drops entries whose task count is zero; i is stepped back after each removal so the
            // element shifted into slot i is checked too. For counts [5, 0, 0, 3] both zeros are
            // removed, leaving [5, 3].
            for (int i = 0; i < mainMaps.size(); i++) {
                if (mainMaps.get(i).getTaskCount() == 0) {
                    mainMaps.remove(i);
                    i--;
                }
            }
            mAdapter2.setData(mainMaps);
            mAdapter2.notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        // Zero for a null or empty list, otherwise the list size.
        return result != null && result.size() > 0 ? result.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linearlayout)
        LinearLayout linearlayout;
        @BindView(R.id.series_task)
        TextView series_task;
        @BindView(R.id.recycleview)
        RecyclerView recycleview;
        @BindView(R.id.recycleview_2)
        RecyclerView recycleview_2;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
