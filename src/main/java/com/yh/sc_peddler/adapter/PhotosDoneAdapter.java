/*
 * Shows a list of completed photo checks in a RecyclerView, one card per SatisfyDoneBean. setData
 * replaces the list and redraws it. onBindViewHolder fills the text fields from the bean and uses
 * Glide to load the first image named in its comma-separated qc_image field from a fixed server
 * path, falling back to the app icon. Tapping a card opens ImageGalleryActivity on that same first
 * image. Each holder sizes its image to one third of the display height, so the Context given to
 * the constructor must be an Activity.
 */
package com.yh.sc_peddler.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.SatisfyBean;
import com.yh.sc_peddler.bean.SatisfyDoneBean;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.view.goodview.GoodView;
import com.yh.sc_peddler.view.media.ImageGalleryActivity;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PhotosDoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    public List<SatisfyDoneBean> result;
    private OnItemClickListener listener;
    GoodView mGoodView;

    public PhotosDoneAdapter(Context activity) {
        context = activity;
        mGoodView = new GoodView(activity);
    }

    /**
     * The list is held by reference, not copied; a null list makes getItemCount report zero.
     */
    public void setData(List<SatisfyDoneBean> result) {
        this.result = result;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Every item uses the same layout whatever the viewType.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_donephoto, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SatisfyDoneBean bean = result.get(position);

        ((MyViewHolder) holder).tvLowerDistributorName.setText(bean.getParent_name());

        ((MyViewHolder) holder).tvDistributorName.setText(bean.getName());

        ((MyViewHolder) holder).tvDoorId.setText(bean.getDoor_id());
        ((MyViewHolder) holder).tvCheckedBy.setText(bean.getChecked_by());
        ((MyViewHolder) holder).tvSimpleName.setText(bean.getSimple_ame());
        // qc_image may hold several names separated by commas, and only the first is shown; for
        // example "a.jpg,b.jpg" loads a.jpg.
        String picU = bean.getQc_image();
        if (!StringUtils.isEmpty(picU)) {
            String[] pics = picU.split(",");
            // The image is cached on disk after transformation and rounded with radius 25 on the
            // top corners only; the icon shows both while loading and on failure.
            Glide.with(context).load("http://images.example:8088/IconImg/" + pics[0])
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .crossFade()
                    .bitmapTransform(new RoundedCornersTransformation(context, 25, 0, RoundedCornersTransformation.CornerType.TOP))
                    .placeholder(R.mipmap.ic_icon)
                    .error(R.mipmap.ic_icon)
                    .into(((MyViewHolder) holder).image);

        } else {
            // With no image name, the icon itself goes through the same rounding, so empty cards
            // look like loaded ones.
            Glide.with(context).load(R.mipmap.ic_icon).error(R.mipmap.ic_icon)
                    .bitmapTransform(new RoundedCornersTransformation(context, 25, 0, RoundedCornersTransformation.CornerType.TOP))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).into(((MyViewHolder) holder).image);
        }
        // The listener captures this position's bean, so each rebind replaces it with one for the
        // current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qcImage = bean.getQc_image();
                // Cards without an image do nothing on tap.
                if (StringUtils.isEmpty(qcImage)) {
                    return;
                }
                ImageGalleryActivity.show(context, "http://images.example:8088/IconImg/" + qcImage.split(",")[0], false);

            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener lis) {
        this.listener = lis;
    }

    @Override
    public int getItemCount() {
        return result != null ? result.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position itself, so each row has its own view type.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivImage)
        public ImageView image;

        @BindView(R.id.tv_lowerDistributorName)
        TextView tvLowerDistributorName;
        @BindView(R.id.tv_distributorName)
        TextView tvDistributorName;
        @BindView(R.id.tv_simpleName)
        TextView tvSimpleName;
        @BindView(R.id.tv_doorId)
        TextView tvDoorId;
        @BindView(R.id.tv_checkedBy)
        TextView tvCheckedBy;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The cast requires the adapter's Context to be an Activity. getHeight gives the
            // display height in pixels, so a 1920-pixel screen yields a 640-pixel image.
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            int height = display.getHeight();

            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
            layoutParams.height = height / 3;
            image.setLayoutParams(layoutParams);
        }
    }

    /**
     * Callback for item clicks, stored by setOnItemClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, SatisfyBean string);
    }
}
