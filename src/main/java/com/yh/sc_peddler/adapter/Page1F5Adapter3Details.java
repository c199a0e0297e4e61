/*
 * Shows delivery detail records in a RecyclerView, one card per InTheDeliveryDetailsBean. setData
 * stores the list and redraws all rows. onCreateViewHolder inflates the item layout into a
 * MyViewHolder filled by ButterKnife. onBindViewHolder writes labelled text for the record at that
 * position, then loads up to three images from a semicolon-separated URL string. Tapping an image
 * opens it in ImageGalleryActivity. The constructor's context is shared by the Glide loads and the
 * gallery launches.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.InTheDeliveryDetailsBean;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.utils.Time;
import com.yh.sc_peddler.view.media.ImageGalleryActivity;

import java.util.List;

public class Page1F5Adapter3Details  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for Glide loading and for starting the image gallery. Inflation uses the parent's
     * context instead.
     */
    private Context context;

    public Page1F5Adapter3Details(Context activity) {
        this.context = activity;
    }
    /**
     * Null until setData is called. getItemCount treats null as zero rows, so no bind happens
     * before data arrives.
     */
    public List<InTheDeliveryDetailsBean> result;
    /**
     * One card's views. ButterKnife.bind in the constructor fills the annotated fields by id, so
     * every id must exist in item_page1_f5_3_details or construction throws.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.model)
        TextView model;
        @BindView(R.id.purchase_order_no)
        TextView purchase_order_no;
        @BindView(R.id.delivery_number)
        TextView delivery_number;
        @BindView(R.id.delivery_time)
        TextView delivery_time;
        @BindView(R.id.transport_way)
        TextView transport_way;
        @BindView(R.id.transport_order_no)
        TextView transport_order_no;
        @BindView(R.id.batch_no)
        TextView batch_no;
        @BindView(R.id.delivery_details_image1)
        ImageView delivery_details_image1;
        @BindView(R.id.delivery_details_image2)
        ImageView delivery_details_image2;
        @BindView(R.id.delivery_details_image3)
        ImageView delivery_details_image3;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy, then refreshes every row. Later edits
     * to that list appear only after another notify.
     */
    public void setData(List<InTheDeliveryDetailsBean> result) {
        this.result = result;
        this.notifyDataSetChanged();
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener lis) {
        listener = lis;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself. The parent
        // still supplies the layout params.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_page1_f5_3_details, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((MyViewHolder) holder).name.setText("名称："+result.get(position).getMaterialName()+"\n代码："+result.get(position).getMaterialFnumber());
        ((MyViewHolder) holder).model.setText("型号："+result.get(position).getFmodel());
        ((MyViewHolder) holder).purchase_order_no.setText("采购单号："+result.get(position).getOrderNo());
        ((MyViewHolder) holder).delivery_number.setText("送货数量："+result.get(position).getSendAmount()+result.get(position).getUnitName());
        ((MyViewHolder) holder).delivery_time.setText("送货时间："+ Time.getStringToDate2(result.get(position).getDeliveryDate(),"yyyy-MM-dd"));
        ((MyViewHolder) holder).transport_way.setText("运输方式："+result.get(position).getTransportType());
        ((MyViewHolder) holder).transport_order_no.setText("运输单号："+result.get(position).getTransportinfo());
        ((MyViewHolder) holder).batch_no.setText("批次号：："+result.get(position).getBatchNumber());
        // Images are shown only when StringUtils.isEmpty reports the image string as non-empty.
        // Otherwise all three slots become GONE and take no space in the card.
        if(!StringUtils.isEmpty(result.get(position).getOrderImages())){
            // Splitting on ';' turns "a;b" into two URLs. The array is final so the click
            // listeners below can capture it.
            final String[] strarray=result.get(position).getOrderImages().split(";");
            // Each pass loads one URL and sets visibility for the count reached so far, so the
            // last pass decides. For "a;b", i=0 shows slot 1 and hides slots 2 and 3, then i=1
            // shows slots 1 and 2 and leaves slot 3 INVISIBLE. Entries past the third are skipped.
            // INVISIBLE keeps a slot's space, so the shown images stay in their positions.
            for(int i=0;i<strarray.length;i++){
                if(i==0){
                    Glide.with(context).load(strarray[0]).into(((MyViewHolder) holder).delivery_details_image1);
                    ((MyViewHolder) holder).delivery_details_image1.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).delivery_details_image2.setVisibility(View.INVISIBLE);
                    ((MyViewHolder) holder).delivery_details_image3.setVisibility(View.INVISIBLE);
                }else if(i==1){
                    Glide.with(context).load(strarray[1]).into(((MyViewHolder) holder).delivery_details_image2);
                    ((MyViewHolder) holder).delivery_details_image1.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).delivery_details_image2.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).delivery_details_image3.setVisibility(View.INVISIBLE);
                }else if(i==2){
                    Glide.with(context).load(strarray[2]).into(((MyViewHolder) holder).delivery_details_image3);
                    ((MyViewHolder) holder).delivery_details_image1.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).delivery_details_image2.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).delivery_details_image3.setVisibility(View.VISIBLE);
                }
            }
            ((MyViewHolder) holder).delivery_details_image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each listener opens the URL at its own slot index, passing the adapter
                    // context and false to ImageGalleryActivity.show.
                    ImageGalleryActivity.show(context,strarray[0], false);
                }
            });
            ((MyViewHolder) holder).delivery_details_image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageGalleryActivity.show(context,strarray[1], false);
                }
            });
            ((MyViewHolder) holder).delivery_details_image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageGalleryActivity.show(context,strarray[2], false);
                }
            });
        }else{
            ((MyViewHolder) holder).delivery_details_image1.setVisibility(View.GONE);
            ((MyViewHolder) holder).delivery_details_image2.setVisibility(View.GONE);
            ((MyViewHolder) holder).delivery_details_image3.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return result != null ? result.size() : 0;
    }

    /**
     * Callback that receives the tapped row's position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Returning the position as the view type gives every row its own type. RecyclerView pools
     * holders by type, so a holder is reused only for the same position, and each new position
     * gets a fresh onCreateViewHolder call.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
