/*
 * Shows storage records in a RecyclerView, one card per HasPutInStorageBean. setData stores the
 * list and redraws all rows. onCreateViewHolder inflates item_page1_f5_4 into a MyViewHolder
 * filled by ButterKnife. onBindViewHolder picks a status badge from the record's storage and
 * quality codes, writes labelled text fields, and loads one to three document images from a
 * semicolon-separated URL string. Tapping an image opens it in ImageGalleryActivity. The
 * constructor's context is shared by the badge drawables, the Glide loads and the gallery
 * launches.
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
import com.yh.sc_peddler.bean.HasPutInStorageBean;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.view.media.ImageGalleryActivity;

import java.util.List;

public class Page1F5Adapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for drawable lookup, Glide and the gallery. Inflation uses the parent's context
     * instead.
     */
    private Context context;

    public Page1F5Adapter4(Context activity) {
        this.context = activity;
    }
    /**
     * Null until setData is called. getItemCount maps null to zero rows, so onBindViewHolder never
     * sees a null list.
     */
    public List<HasPutInStorageBean> result;
    /**
     * One card's views. ButterKnife.bind fills the annotated fields by id, so every id must exist
     * in item_page1_f5_4 or construction throws.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.supplier)
        TextView supplier;
        @BindView(R.id.pass_or_fail)
        ImageView pass_or_fail;
        @BindView(R.id.purchase_order_no)
        TextView purchase_order_no;
        @BindView(R.id.arrival_time)
        TextView arrival_time;
        @BindView(R.id.delivery_way)
        TextView delivery_way;
        @BindView(R.id.delivery_order_no)
        TextView delivery_order_no;
        @BindView(R.id.qualified_number)
        TextView qualified_number;
        @BindView(R.id.unqualified_number)
        TextView unqualified_number;
        @BindView(R.id.batch_number)
        TextView batch_number;
        @BindView(R.id.document_image1)
        ImageView document_image1;
        @BindView(R.id.document_image2)
        ImageView document_image2;
        @BindView(R.id.document_image3)
        ImageView document_image3;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the caller's list reference, not a copy, and refreshes every row.
     */
    public void setData(List<HasPutInStorageBean> result) {
        this.result = result;
        this.notifyDataSetChanged();
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener lis) {
        listener = lis;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself, while the
        // parent still supplies the layout params.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_page1_f5_4, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((MyViewHolder) holder).name.setText("物料名："+result.get(position).getMaterialName()+"\n物料编码："+result.get(position).getMaterialFnumber());
        ((MyViewHolder) holder).pass_or_fail.setVisibility(View.VISIBLE);
        // An inwarehouseStatus of 1 takes priority over quality. Such a record always gets the
        // has_been_put_storage badge, whatever its qualityStatus.
        if(result.get(position).getInwarehouseStatus()==1){
            ((MyViewHolder) holder).pass_or_fail.setImageDrawable(context.getResources().getDrawable(R.drawable.has_been_put_storage));
        }else{
            // Quality codes 0, 2 and 3 each pick their own drawable. Any other code, for example
            // 1, makes the badge INVISIBLE, which keeps its space in the layout.
            if(result.get(position).getQualityStatus()==0){
                ((MyViewHolder) holder).pass_or_fail.setImageDrawable(context.getResources().getDrawable(R.drawable.for_inspection));
            }else if(result.get(position).getQualityStatus()==2){
                ((MyViewHolder) holder).pass_or_fail.setImageDrawable(context.getResources().getDrawable(R.drawable.qualified));
            }else if(result.get(position).getQualityStatus()==3){
                ((MyViewHolder) holder).pass_or_fail.setImageDrawable(context.getResources().getDrawable(R.drawable.unqualified));
            }else{
                ((MyViewHolder) holder).pass_or_fail.setVisibility(View.INVISIBLE);
            }
        }
        ((MyViewHolder) holder).supplier.setText("供应商："+result.get(position).getSupplirName());
        ((MyViewHolder) holder).purchase_order_no.setText("采购单号："+result.get(position).getOrderNo());
        ((MyViewHolder) holder).arrival_time.setText("到货日期：："+result.get(position).getInwarehouseDate());
        ((MyViewHolder) holder).delivery_way.setText("发货方式："+result.get(position).getTransportType());
        ((MyViewHolder) holder).delivery_order_no.setText("发货单号："+result.get(position).getTransportInfo());
        ((MyViewHolder) holder).qualified_number.setText("合格数量："+result.get(position).getQualifiedAmount());
        ((MyViewHolder) holder).unqualified_number.setText("不合格数量："+result.get(position).getUnqualifiedAmount());
        ((MyViewHolder) holder).batch_number.setText("批号："+result.get(position).getBatchNumber());
        // This reads getOrderImage, a different getter from the one the delivery details adapter
        // uses.
        String picU = result.get(position).getOrderImage();
        // Document images are shown only when StringUtils.isEmpty reports the string as non-empty.
        // Otherwise all three slots become GONE.
        if(!StringUtils.isEmpty(picU)){
            // The split result is final so the click listeners below can capture it. For example,
            // "a;b;c" gives three URLs.
            final String[] netPics  = picU.split(";");
            // Only counts of exactly 1, 2 or 3 are handled. For "a;b", slots 1 and 2 load a and b
            // and slot 3 stays INVISIBLE, holding its place.
            if (netPics.length == 1){
                // placeholder shows while the image loads and error shows if it fails. Both use
                // delivery_details_image, so a slot never appears blank.
                Glide.with(context).load(netPics[0]).placeholder(R.drawable.delivery_details_image).error(R.drawable.delivery_details_image).into(((MyViewHolder) holder).document_image1);
                ((MyViewHolder) holder).document_image1.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).document_image2.setVisibility(View.INVISIBLE);
                ((MyViewHolder) holder).document_image3.setVisibility(View.INVISIBLE);
            }else if (netPics.length == 2){
                Glide.with(context).load(netPics[0]).placeholder(R.drawable.delivery_details_image).error(R.drawable.delivery_details_image).into(((MyViewHolder) holder).document_image1);
                Glide.with(context).load(netPics[1]).placeholder(R.drawable.delivery_details_image).error(R.drawable.delivery_details_image).into(((MyViewHolder) holder).document_image2);
                ((MyViewHolder) holder).document_image1.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).document_image2.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).document_image3.setVisibility(View.INVISIBLE);
            }else if (netPics.length == 3){
                Glide.with(context).load(netPics[0]).placeholder(R.drawable.delivery_details_image).error(R.drawable.delivery_details_image).into(((MyViewHolder) holder).document_image1);
                Glide.with(context).load(netPics[1]).placeholder(R.drawable.delivery_details_image).error(R.drawable.delivery_details_image).into(((MyViewHolder) holder).document_image2);
                Glide.with(context).load(netPics[2]).placeholder(R.drawable.delivery_details_image).error(R.drawable.delivery_details_image).into(((MyViewHolder) holder).document_image3);
                ((MyViewHolder) holder).document_image1.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).document_image2.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).document_image3.setVisibility(View.VISIBLE);
            }
            ((MyViewHolder) holder).document_image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageGalleryActivity.show(context,netPics[0], false);
                }
            });
            ((MyViewHolder) holder).document_image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageGalleryActivity.show(context,netPics[1], false);
                }
            });
            ((MyViewHolder) holder).document_image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageGalleryActivity.show(context,netPics[2], false);
                }
            });
        }else{
            ((MyViewHolder) holder).document_image1.setVisibility(View.GONE);
            ((MyViewHolder) holder).document_image2.setVisibility(View.GONE);
            ((MyViewHolder) holder).document_image3.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before setData.
        return result != null ? result.size() : 0;
    }

    /**
     * Callback that receives the tapped row's position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Using the position as the view type gives each row its own holder pool. A holder is reused
     * only for the same position, and every new position gets a fresh inflate.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
