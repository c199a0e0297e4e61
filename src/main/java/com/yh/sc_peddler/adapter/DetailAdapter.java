/*
 * Shows a list of picture file names as images with "picture N of M" captions, loading each from a
 * fixed base URL with Glide. Tapping an image opens ImageGalleryActivity over all the pictures,
 * starting at the tapped one. The list is supplied through setPeddlerTemplate, which does not
 * notify the RecyclerView, so the caller must refresh it.
 */
package com.yh.sc_peddler.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.view.media.ImageGalleryActivity;

import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<String> result;
    private FragmentActivity context;

    /**
     * Shared by all holders and reassigned on each holder creation; binding looks up the bound
     * holder's own views instead.
     */
    ImageView iv_image;
    TextView tv_name;

    public DetailAdapter(FragmentActivity context) {
        this.context = context;
    }

    /**
     * Stores the list without calling notifyDataSetChanged.
     */
    public void setPeddlerTemplate(List<String> result) {
        this.result = result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_page1_details, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String pic = result.get(position);
        ImageView iv_image = (ImageView) holder.itemView.findViewById(R.id.iv_image);
        TextView tv_name = (TextView) holder.itemView.findViewById(R.id.tv_name);

        // Position 0 in a list of 3 gives "第1张, (共3张)".
        tv_name.setText("第" + (position+1) + "张" + ", (共"+result.size()+"张)");

        // Shows R.mipmap.ic_icon when the load fails.
        Glide.with(context).load("http://www.pictures.example:8079/driverPic/peddlerPicture/" + pic).error(R.mipmap.ic_icon).into(iv_image);
        
        // The full URL array is rebuilt on every bind, so the gallery always gets every picture
        // and opens at this row's index.
        final String pics[] = new String[result.size()];
        for (int i = 0; i < result.size(); i++) {
            pics[i] = "http://www.pictures.example:8079/driverPic/peddlerPicture/" + result.get(i);
        }

        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageGalleryActivity.show(context, pics, position, false);
            }
        });

    }


    @Override
    public int getItemCount() {
        // Zero for a null or empty list.
        return result != null && result.size() > 0 ? result.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are not shared between rows.
        return position;
    }

    @Override
    public void onClick(View view) {
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View view) {
            super(view);
            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            tv_name = (TextView) view.findViewById(R.id.tv_name);

        }
    }


}
