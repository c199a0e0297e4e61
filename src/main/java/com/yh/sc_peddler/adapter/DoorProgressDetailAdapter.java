/*
 * Shows installation progress details as a key and a two-part value split on "/". setDatas
 * replaces the list and refreshes the rows, while addDatas and removedItem change the current list
 * and need setDatas first. There is a single view type, so holders are recycled between rows.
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
import com.yh.sc_peddler.bean.InstallationProgressDetailsBean;

import java.util.List;

public class DoorProgressDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context ctx;
    private List<InstallationProgressDetailsBean> datas;

    public DoorProgressDetailAdapter(Context ctx) {
        this.ctx = ctx;
    }

   /**
    * Clears the old list object in place before storing the new one, so references taken earlier
    * through getDatas become empty.
    */
   public void setDatas(List<InstallationProgressDetailsBean> datass){
       if(this.datas != null && this.datas.size() > 0){
           this.datas.clear();
       }
       this.datas = datass;
       notifyDataSetChanged();
   }
    public List<InstallationProgressDetailsBean> getDatas(){
       return datas;
    }
    public void removedItem(int pos){
       if(pos < datas.size()){
           datas.remove(pos);
           notifyItemRemoved(pos);
       }
    }
    /**
     * datas must already be set, or this call fails.
     */
    public void addDatas(List<InstallationProgressDetailsBean> datass){
        this.datas.addAll(datass);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

       View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_door_progress_detail, parent, false);
       return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        int count;
        if (datas == null || datas.size() == 0) {
            count = 0;
        } else {
            count = datas.size();
        }
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       bindHolder(position,(ViewHolder)holder);

    }
    private void bindHolder(int position,ViewHolder holder){

        InstallationProgressDetailsBean orderInfo = datas.get(position);

        // A null key shows as the text "null".
        holder.tv_a.setText(""+orderInfo.getKey());
        // The value should contain a "/". For example, "3/5" shows "3/" and "5". A value without one,
        // or with nothing after it, leaves the second view empty.
        if(orderInfo.getValue() != null){
            // A null value leaves tv_b and tv_c untouched, so a recycled holder keeps the previous
            // row's text.
            String[] strs = orderInfo.getValue().split("/");
            holder.tv_b.setText(strs[0]+"/");
            holder.tv_c.setText(strs.length > 1 ? ""+strs[1] : "");
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_a)
        TextView tv_a;
        @BindView(R.id.tv_b)
        TextView tv_b;
        @BindView(R.id.tv_c)
        TextView tv_c;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
