/*
 * Shows AppFirstPageEntity items as grid cells, each with a title and an icon loaded from the
 * entity's URL. Cell and icon sizes are derived from the screen width, so the context passed in
 * must be an Activity. Taps report the bind-time position and its entity to OnItemClickListener.
 */
package com.yh.sc_peddler.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.AppFirstPageEntity;

import java.util.List;

public class Page1DoorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AppFirstPageEntity> result;
    private Context context;

    public Page1DoorAdapter(Context activity, List<AppFirstPageEntity> result) {
        this.context = activity;
        this.result = result;
    }

    //2.创建一个回调接口
    public interface OnItemClickListener {
        void onItemClick(int position, AppFirstPageEntity data);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener lis) {
        this.listener = lis;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gridview_door, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AppFirstPageEntity entity = result.get(position);
        ((MyViewHolder) holder).tvName.setText(entity.getTitle());
        // RESULT stores only the decoded, resized image on disk; the app icon shows while loading
        // and when loading fails.
        Glide.with(context)
                .load(entity.getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .placeholder(R.mipmap.ic_icon)//占位符也就是加载中显示的图片
                .error(R.mipmap.ic_icon)//异常占位符,也就是加载错误显示的图片
                .into(((MyViewHolder) holder).image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, result.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return result != null ? result.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a holder is reused only at its own position.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView tvName;
        public LinearLayout llContent;

        public MyViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.icon_img);
            tvName = (TextView) view.findViewById(R.id.name_tv);
            llContent = (LinearLayout) view.findViewById(R.id.ll_content);
            // The sizes use integer division, so width/40 is rounded down before the
            // multiplication. For a 1080 px screen, 1080/40 = 27, and 27 × 9 gives a cell 243 px
            // wide; 1080/3 makes it 360 px high.
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams params = llContent.getLayoutParams();
            params.width = width / 40 * 9;
            params.height = width / 3;
            llContent.setLayoutParams(params);

            ViewGroup.LayoutParams paramsiv = image.getLayoutParams();
            // The icon is a square one fifth of the screen width, 216 px on a 1080 px screen.
            paramsiv.width = width / 5;
            paramsiv.height = width / 5;
            image.setLayoutParams(paramsiv);
        }
    }
}
