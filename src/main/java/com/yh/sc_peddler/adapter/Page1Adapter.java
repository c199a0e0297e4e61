/*
 * Shows RecommendGroup entries as image tiles with their URL text beneath. The URL field may hold
 * several comma-separated image names; only the first is loaded, from a fixed group-image path. An
 * empty value shows a greyscale app icon instead. The context passed in must be an Activity,
 * because each holder sizes its image from the screen height, and row taps go to
 * OnItemClickListener.
 */
package com.yh.sc_peddler.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.yh.sc_peddler.utils.StringUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

public class Page1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RecommendGroup> result;
    private Context context;

    public Page1Adapter(Context activity, List<RecommendGroup> result) {
        this.context = activity;
        this.result = result;
    }

    //2.创建一个回调接口
    public interface OnItemClickListener {
        void onItemClick(int position, RecommendGroup data);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener lis) {
        this.listener = lis;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.one, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // tvName shows the raw url string, not a title.
        String picU = result.get(position).getUrl();
        ((MyViewHolder) holder).tvName.setText(picU);
        if (!StringUtils.isEmpty(picU)) {
            // For example, "a.jpg,b.jpg" splits into two names, and only "a.jpg" is loaded.
            String[] pics = picU.split(",");
            // ALL caches both the downloaded source and the resized result on disk; the app icon
            // is shown while loading and on failure.
            Glide.with(context)
                    .load("http://www.peddler-images.example:8079/driverPic/peddlerPicture/groupImage/" + pics[0])
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .placeholder(R.mipmap.ic_icon)//占位符也就是加载中显示的图片
                    .error(R.mipmap.ic_icon)//异常占位符,也就是加载错误显示的图片
                    .into(((MyViewHolder) holder).image);

        } else {
            // With no image name, the app icon is loaded and drawn in greyscale.
            Glide.with(context)
                    .load(R.mipmap.ic_icon)
                    .error(R.mipmap.ic_icon)
                    .bitmapTransform(new GrayscaleTransformation(context))
                    .into(((MyViewHolder) holder).image);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Looks the entry up again by the position captured at bind time.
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
        // Each position has its own view type, so a holder is reused only for the same position.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView tvName;

        public MyViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.ivImage);
            tvName = (TextView) view.findViewById(R.id.tvName);

            // The image height is one seventh of the screen height, using integer division; a 1920
            // px screen gives 274 px. The cast throws ClassCastException if the adapter was given
            // a context that is not an Activity.
            int height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
            ViewGroup.LayoutParams params = image.getLayoutParams();
            params.height = height / 7;
            image.setLayoutParams(params);
        }
    }
}
