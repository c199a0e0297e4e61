/*
 * Lists installation door orders with id, door count, paid date and a checkbox. Each checkbox
 * writes its state back into the order's selector field, so the caller reads the choices from
 * getDatas. setDatas replaces the list and refreshes all rows. addDatas and removedItem change the
 * current list and need setDatas to have run first.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.base.BaseViewHolder;
import com.yh.sc_peddler.bean.InstallationDoorOrderListBean;

import java.util.List;

public class DoorChooseAdapter extends RecyclerView.Adapter {


    private Context ctx;
    private List<InstallationDoorOrderListBean> datas;

    /**
     * Shared fields, reassigned on every bind; only the row being bound uses them.
     */
    ImageView imageView;
    TextView order_number;
    TextView door_number;
    TextView  paid_date;
    CheckBox checkbox;

    public DoorChooseAdapter(Context ctx) {
        this.ctx = ctx;
    }

   /**
    * Clears the previous list object in place before storing the new one. Lists obtained earlier
    * through getDatas become empty, including the same list passed back in.
    */
   public void setDatas(List<InstallationDoorOrderListBean> datass){
       if(this.datas != null && this.datas.size() > 0){
           this.datas.clear();
       }
       this.datas = datass;
       notifyDataSetChanged();
   }
    public List<InstallationDoorOrderListBean> getDatas(){
       return datas;
    }
    /**
     * Only removes positions below the current size, then animates that single removal.
     */
    public void removedItem(int pos){
       if(pos < datas.size()){
           datas.remove(pos);
           notifyItemRemoved(pos);
       }
    }
    /**
     * Appends to the current list, so datas must already be non-null.
     */
    public void addDatas(List<InstallationDoorOrderListBean> datass){
        this.datas.addAll(datass);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder holder = new BaseViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_door_choose, parent, false));
        return holder;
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
        final InstallationDoorOrderListBean orderInfo = datas.get(position);
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        imageView = viewHolder.getView(R.id.imageView);
        order_number = viewHolder.getView(R.id.order_number);
         door_number = viewHolder.getView(R.id.door_number);
        paid_date = viewHolder.getView(R.id.paid_date);
        checkbox = viewHolder.getView(R.id.checkbox);

        order_number.setText(""+orderInfo.getId());
        door_number.setText(""+orderInfo.getNum());
        paid_date.setText(""+orderInfo.getPaidDate());
        // Removes the listener before setting the checked state. Otherwise a recycled checkbox
        // would fire its old listener and overwrite the previous order's selector.
        checkbox.setOnCheckedChangeListener(null);
        // Selector 1 shows checked; any other value shows unchecked.
        if(orderInfo.isSelector() == 1){
            checkbox.setChecked(true);
        }else{
            checkbox.setChecked(false);
        }
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking stores 1 and unchecking stores 2, the values the bind step reads back.
                if(b){
                    orderInfo.setSelector(1);
                }else{
                    orderInfo.setSelector(2);
                }
            }
        });
    }


}
