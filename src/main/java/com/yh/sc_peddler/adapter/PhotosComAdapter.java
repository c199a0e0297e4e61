/*
 * Shows complaint records as cards with an image, checker, date, user, distributor, door id and
 * region, plus a badge for records linked to an improvement item. setData replaces the list and
 * redraws every row. Tapping a card opens the complaint detail page with the whole record; tapping
 * the solution area of a linked record opens the solution page for its improvement id. The holder
 * sizes its image from the screen height, so the context must be an Activity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.ComplainBean;
import com.yh.sc_peddler.bean.SatisfyBean;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.utils.Time;
import com.yh.sc_peddler.view.goodview.GoodView;

import java.util.List;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PhotosComAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    public List<ComplainBean> result;
    private OnItemClickListener listener;
    GoodView mGoodView;

    public PhotosComAdapter(Context context) {
        this.context = context;
        mGoodView=new GoodView(context);
    }

    public void setData(List<ComplainBean> result) {
        this.result = result;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comphoto, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The update time arrives as a string of digits that is parsed to a long and formatted as
        // yyyy-MM-dd; a value that is not a number throws NumberFormatException during binding.
        // The record is final so the click listeners below can use it after binding returns.
        final ComplainBean  bean = result.get(position );
        ((MyViewHolder) holder).tvCheckedBy
                .setText(bean.getClName());
        ((MyViewHolder) holder).tvClUpdateTime
                .setText(Time.getStringToDate2(Long.parseLong(bean.getClUpdateTime()), "yyyy-MM-dd"));
        ((MyViewHolder) holder).tvClUser.setText(bean.getClUser());
        ((MyViewHolder) holder).tvDistributorName.setText(bean.getDistributorName());
        ((MyViewHolder) holder).tvDoorId.setText(bean.getDoorId()+"");
        ((MyViewHolder) holder).tvRegion.setText(bean.getRegion());

        String improveTitle = bean.getType();
        final long techImproveId = bean.getTechImproveId();
        // An improvement id of 0 marks a record with no linked item: the badge is hidden and no
        // solution listener is attached.
        if (0L == techImproveId) {
            ((MyViewHolder) holder).ivFabulous.setVisibility(View.GONE);

        } else {
            // The badge picture follows the record's type text; a type matching none of the three
            // sets no background, but the badge is still made visible.
            if ("可改善项目".equals(improveTitle)) {
                ((MyViewHolder) holder).ivFabulous.setBackgroundResource(R.mipmap.fabulous);

            } else if ("个别案例".equals(improveTitle)) {
                ((MyViewHolder) holder).ivFabulous.setBackgroundResource(R.mipmap.gbal);

            } else if ("非公司责任".equals(improveTitle)) {
                ((MyViewHolder) holder).ivFabulous.setBackgroundResource(R.mipmap.fgsze);

            }
            ((MyViewHolder) holder).ivFabulous.setVisibility(View.VISIBLE);
            ((MyViewHolder) holder).llSolution.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The TYPE key tells the solution page that the id belongs to a complaint.
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("TYPE", "complain");
                    bundle1.putLong("ID", bean.getTechImproveId());
                    UIHelper.showSimpleBack(context, SimpleBackPage.SHOWSOLUTION, bundle1, "解决方案");


                }
            });

        }


        String picU = bean.getPicPath();
        if(!StringUtils.isEmpty(picU)){
            // Several pictures can be stored comma-separated and only the first is shown, so
            // "a.jpg,b.jpg" loads a.jpg from the fixed complaint-media path.
            String[] pics = picU.split(",");
            // RESULT puts the picture into the disk cache after its top corners are rounded with a
            // 25-pixel radius and no margin, so the cached copy is already rounded.
            Glide.with(context)
                    .load("http://www.images.example:8079/driverPic/peddlerPicture/qualityComplaintMedia/"+pics[0])
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).crossFade()
                    .bitmapTransform(new RoundedCornersTransformation(context,
                            25, 0, RoundedCornersTransformation.CornerType.TOP))
                    .placeholder(R.mipmap.ic_icon)
                    .error(R.mipmap.ic_icon)
                    .into(((MyViewHolder) holder).image);
        }else{
            // Without a picture path the icon is loaded in place of a photo.
            Glide.with(context)
                    .load(R.mipmap.ic_icon) .error(R.mipmap.ic_icon)
                    .bitmapTransform(new RoundedCornersTransformation(context,
                            25, 0, RoundedCornersTransformation.CornerType.TOP)).bitmapTransform(new GrayscaleTransformation(context))
                    .into(((MyViewHolder) holder).image);
        }



        // The whole record goes into the bundle as a Serializable under BEAN.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putSerializable("BEAN",  bean);
                UIHelper.showSimpleBack(context, SimpleBackPage.SHOWCOMPLAIN, bundle, "投诉");

            }
        });

    }


    public void setOnItemClickListener(OnItemClickListener lis) {
        this.listener = lis;
    }

    @Override
    public int getItemCount() {
        // A list never set, or set to null, counts as empty.
        return result != null ? result.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is only reused for the position it was created
        // for.
        return position;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivImage)
        public ImageView image;
        @BindView(R.id.tv_checkedBy)
        TextView tvCheckedBy;
        @BindView(R.id.ll_solution)
        LinearLayout llSolution;
        @BindView(R.id.tv_region)
        TextView tvRegion;
        @BindView(R.id.tv_distributorName)
        TextView tvDistributorName;
        @BindView(R.id.tv_doorId)
        TextView tvDoorId;
        @BindView(R.id.iv_fabulous)
        ImageView ivFabulous;
        @BindView(R.id.tv_clUpdateTime)
        TextView tvClUpdateTime;
        @BindView(R.id.tv_clUser)
        TextView tvClUser;
        @BindView(R.id.tv_techImproveTitle)
        TextView tvTechImproveTitle;


        /**
         * ButterKnife must fill the fields first because image is read right after; a
         * 1920-pixel-tall screen gives a 640-pixel image.
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // image height is a third of the screen height
            int screenHeight =((Activity)(context)).getWindowManager().getDefaultDisplay().getHeight();
            ViewGroup.LayoutParams para= image.getLayoutParams();
            para.height= screenHeight/3;
            image.setLayoutParams(para);

        }

    }


    public interface OnItemClickListener {
        void onItemClick(int type, SatisfyBean bean);
    }
}
