/*
 * Shows recommended groups as rows, each with a name, a point sum, the difference between a point
 * value set on the adapter and that sum, a mark shown when that difference is positive, and an
 * image. The caller sets the point value and the type with setPoint and setType, then hands over
 * the rows with setesult, which redraws every row. Binding reads both fields when each row is
 * drawn, so setting them before the list is given keeps every drawn row in step with them. Tapping
 * a row opens a detail page with the group's id, its door type and the adapter's type.
 */
package com.yh.sc_peddler.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.RecommendGroup;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.StringUtils;

import java.util.List;

public class Page3_TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {


    Context activity;
    public List<RecommendGroup> list;
    /**
     * These view fields are shared by the whole adapter and are overwritten by every new holder,
     * so binding first points them at the views of the row being bound.
     */
    private ImageView item_img;
    private TextView item_title, tv_point,tv_point2;
    private ImageView img_dui;
    /**
     * Value each row's sum is subtracted from: for mPoint 100 and a sum of 80 the row shows 20.0
     * and the mark is visible.
     */
    private double mPoint;
    private String type;

    public Page3_TemplateAdapter(Context activity) {
        super();
        this.activity = activity;
    }

    public void setPoint(double mPoint){
        this.mPoint=mPoint;
    }

    public void setType(String type){
        this.type=type;
    }

    /**
     * Stores the caller's list itself, so later changes to it show only after another notify; a
     * null list gives zero rows.
     */
    public void setesult(List<RecommendGroup> esult) {
        this.list = esult;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_page3_template, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecommendGroup recommendGroup = list.get(position);
        tv_point = (TextView) holder.itemView.findViewById(R.id.tv_point);
        tv_point2 = (TextView) holder.itemView.findViewById(R.id.tv_point2);
        item_title = (TextView) holder.itemView.findViewById(R.id.item_title);
        item_img = (ImageView) holder.itemView.findViewById(R.id.item_img);
        img_dui = (ImageView) holder.itemView.findViewById(R.id.img_dui);
        item_title.setText(StringUtils.noStr(recommendGroup.getPpt_name()));
        tv_point.setText(StringUtils.noStr(recommendGroup.getSumPoint()+""));
        if(!StringUtils.isEmpty(recommendGroup.getSumPoint()+"")){
            tv_point2.setText((mPoint-recommendGroup.getSumPoint())+"");
        }
        // img_dui is shown when the points exceed the sum and hidden otherwise.
        if(mPoint-recommendGroup.getSumPoint()>0.00){
            img_dui.setVisibility(View.VISIBLE);
        } else {
            img_dui.setVisibility(View.GONE);
        }
        String url = recommendGroup.getUrl();
        // With no stored file name the icon itself is loaded; otherwise the file name is appended
        // to the fixed group-image path. Rows whose isAvailable value is "0" get full disk
        // caching, a placeholder while loading and a cross-fade, while other rows only fall back
        // to the icon on error.
        if (!StringUtils.isEmpty(url)) {
            if ("0".equals(recommendGroup.isAvailable())) {
                Glide.with(activity).load("http://www.images.example:8079/driverPic/peddlerPicture/groupImage/" + url).diskCacheStrategy(DiskCacheStrategy.ALL).
                        placeholder(R.mipmap.ic_icon).crossFade().error(R.mipmap.ic_icon).into(item_img);

            } else {
                Glide.with(activity).load("http://www.images.example:8079/driverPic/peddlerPicture/groupImage/" + url).error(R.mipmap.ic_icon).into(item_img);
            }
        } else {
            Glide.with(activity).load(R.mipmap.ic_icon).error(R.mipmap.ic_icon).into(item_img);
        }

        // The listener keeps this row's group but reads type only when tapped, so a later setType
        // changes what the next tap sends.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("group_id", recommendGroup.getId());
                bundle.putString("door_type", recommendGroup.getApp_door_type());
                bundle.putString("type",  type);
                UIHelper.showSimpleBack(activity, SimpleBackPage.PAGE3SHAPPINGDETAILS, bundle,"商品详情");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list never set, or set to null, counts as empty.
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the
        // position it was made for.
        return position;
    }

    /**
     * The constructor points the adapter's shared view fields at this holder's views and sizes the
     * image; the context must be an Activity, since it is cast to one to read the screen height.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View view) {
            super(view);
            tv_point = (TextView) view.findViewById(R.id.tv_point);
            tv_point2 = (TextView) view.findViewById(R.id.tv_point2);
            item_title = (TextView) view.findViewById(R.id.item_title);
            item_img = (ImageView) view.findViewById(R.id.item_img);
            img_dui = (ImageView) view.findViewById(R.id.img_dui);

            // image height is a seventh of the screen height
            int screenHeight =((Activity)(activity)).getWindowManager().getDefaultDisplay().getHeight();
            ViewGroup.LayoutParams para= item_img.getLayoutParams();
            // Integer division: a 1920-pixel-tall screen gives a 274-pixel image.
            para.height= screenHeight/7;
            item_img.setLayoutParams(para);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
