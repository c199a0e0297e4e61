/*
 * Holds the member list by reference and renders two lines per member, a name and a progress
 * count. The rows always come from the list given last, and a null list shows none.
 */
package com.yh.sc_peddler.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.TeamTaskDetailsData;

import java.util.List;

/**
 * Members of a task team with what each has finished of the task.
 */
public class TeamTaskDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private FragmentActivity context;
    private List<TeamTaskDetailsData.Data> result;

    public TeamTaskDetailsAdapter(FragmentActivity context) {
        this.context = context;
    }

    /**
     * Does not notify; the caller calls notifyDataSetChanged.
     */
    public void setData(List<TeamTaskDetailsData.Data> result) {
        this.result = result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored activity instead of the parent's context.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sb_team_task, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        TeamTaskDetailsData.Data data = result.get(position);
        // A missing name renders blank instead of the text null.
        vh.name.setText(data.getName() == null ? "" : data.getName());
        // E.g. 2 finished of 5 tasks shows 已完成 2/5.
        vh.finished.setText("已完成 " + data.getFinishedCount() + "/" + data.getTaskCount());
    }

    @Override
    public int getItemCount() {
        // Null means no members are shown yet.
        return result == null ? 0 : result.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView finished;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.member_name);
            finished = (TextView) view.findViewById(R.id.member_finished);
        }
    }
}
